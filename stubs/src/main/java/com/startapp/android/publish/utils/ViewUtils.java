/* Stand-in for the ad SDK's older API (an ad service, not served): view helpers. */
package com.startapp.android.publish.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Set;

public class ViewUtils {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Applies BOLD, ITALIC and UNDERLINE from the set. */
	public static void applyTextDecoration(TextView textView, Set<String> decoration) {
		int style = (decoration.contains("BOLD") ? Typeface.BOLD : 0) | (decoration.contains("ITALIC") ? Typeface.ITALIC : 0);
		textView.setTypeface(textView.getTypeface(), style);
		if (decoration.contains("UNDERLINE")) {
			textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	/** Makes the view a banner of the standard size: its text, white, on its colour. */
	public static void showAsBanner(TextView banner, String text, int color) {
		banner.setText(text);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(color);
		banner.setGravity(Gravity.CENTER);
		banner.setMinimumWidth(dpToPx(banner.getContext(), 320));
		banner.setMinimumHeight(dpToPx(banner.getContext(), 50));
	}

	/** A full-size view with a spinner in its centre, shown while a link opens. */
	public static View createLoadingView(Context context) {
		FrameLayout loading = new FrameLayout(context);
		loading.setBackgroundColor(0x80000000);
		loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return loading;
	}
}
