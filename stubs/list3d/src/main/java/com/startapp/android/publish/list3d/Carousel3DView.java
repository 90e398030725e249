/*
 * Stand-in for the ad SDK's 3D carousel renderer (a renderer, not rebuilt): an AdapterView that
 * lays every row out flat, one under the other, and reports a click on a row as an item click.
 */
package com.startapp.android.publish.list3d;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.List;

public class Carousel3DView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildRows();
		}
	};

	public Carousel3DView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHint(boolean hint) {
	}

	public void setFade(boolean fade) {
	}

	public void setDynamics(SimpleDynamics dynamics) {
		Log.v("Carousel3D", "dynamics " + dynamics);
	}

	public void onSetupComplete() {
		Log.v("Carousel3D", "set up with " + getChildCount() + " rows");
	}

	public void onHide(List<ListItem> items) {
		Log.v("Carousel3D", "hiding " + items.size() + " items");
	}

	/** Every row is laid out, so the first one shown is the first item. */
	public int getFirstItemPosition() {
		return 0;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		buildRows();
	}

	private void buildRows() {
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View row = adapter.getView(i, null, this);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(row, position, adapter.getItemId(position));
				}
			});
			addViewInLayout(row, i, generateDefaultLayoutParams(), true);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int y = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			row.layout(0, y, right - left, y + row.getMeasuredHeight());
			y += row.getMeasuredHeight();
		}
	}
}
