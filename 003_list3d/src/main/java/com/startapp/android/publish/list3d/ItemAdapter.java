/*
 * Builds each row in code: a horizontal LinearLayout holding a 64 dp image and a vertical title
 * and description pair, all with 8 dp padding. New rows are made only when convertView is null; a
 * reused row is refilled through its ViewHolder tag. The image comes from
 * ItemManager.getItemImage, which returns null until loading finishes, so a row first shows no
 * image.
 */
package com.startapp.android.publish.list3d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.utils.ViewUtils;

import java.util.List;

/**
 * A row per item: its image (once loaded), title and description; the ViewHolder is the row's tag.
 */
public class ItemAdapter extends ArrayAdapter<ListItem> {

	public ItemAdapter(Context context, List<ListItem> items) {
		// Resource id 0 is never used, since getView builds every row itself.
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		View row = convertView;
		if (row == null) {
			LinearLayout layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			int padding = ViewUtils.dpToPx(context, 8);
			layout.setPadding(padding, padding, padding, padding);
			int size = ViewUtils.dpToPx(context, 64);
			ImageView image = new ImageView(context);
			layout.addView(image, new LinearLayout.LayoutParams(size, size));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(padding, 0, 0, 0);
			TextView title = new TextView(context);
			title.setTextColor(Color.WHITE);
			title.setTextSize(18);
			TextView description = new TextView(context);
			description.setTextColor(Color.LTGRAY);
			texts.addView(title);
			texts.addView(description);
			layout.addView(texts);
			// The tag lets a reused row be refilled without a view search; a convertView not made
			// here would fail the cast below.
			layout.setTag(new ViewHolder(image, title, description));
			row = layout;
		}
		ListItem item = getItem(position);
		ViewHolder holder = (ViewHolder) row.getTag();
		holder.getTitleView().setText(item.getTitle());
		holder.getDescriptionView().setText(item.getDescription());
		// Keyed by item id, so each image is fetched once; a null result also clears an image left
		// on a reused row.
		holder.getImageView().setImageBitmap(
				ItemManager.INSTANCE.getItemImage(position, item.getId(), item.getImageUrl()));
		return row;
	}
}
