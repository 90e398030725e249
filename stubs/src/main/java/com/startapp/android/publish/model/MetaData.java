/* Stand-in for the ad SDK's older API (an ad service, not served): the look of the 3D list overlay. */
package com.startapp.android.publish.model;

import android.content.Context;
import android.graphics.Color;

import java.util.Collections;
import java.util.Set;

public class MetaData {

	public static final MetaData INSTANCE = new MetaData();

	public int getTitleBackgroundColor(Context context) {
		return Color.rgb(0x1E, 0x4F, 0x9C);
	}

	public int getTitleTextColor(Context context) {
		return Color.WHITE;
	}

	public Integer getTitleTextSize(Context context) {
		return 18;
	}

	public String getTitleContent(Context context) {
		return "Recommended for you";
	}

	public Set<String> getTitleTextDecoration(Context context) {
		return Collections.singleton("BOLD");
	}

	public int getTitleLineColor(Context context) {
		return Color.rgb(0x33, 0x99, 0xFF);
	}

	public int getPoweredByBackgroundColor(Context context) {
		return Color.rgb(0x20, 0x20, 0x20);
	}

	public int getPoweredByTextColor(Context context) {
		return Color.LTGRAY;
	}

	public int getBackgroundGradientTop(Context context) {
		return Color.rgb(0x30, 0x30, 0x30);
	}

	public int getBackgroundGradientBottom(Context context) {
		return Color.BLACK;
	}
}
