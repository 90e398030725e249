/*
 * Stand-in for the ad SDK's older API (an ad service, not served): one loaded native ad. A click
 * opens the ad's store page.
 */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

public class NativeAdDetails {

	private final int number;
	private final Bitmap imageBitmap;

	NativeAdDetails(int number, NativeAdPreferences preferences) {
		this.number = number;
		int pixels = preferences.getImageSize().pixels;
		// Gives a blank bitmap of the chosen size, where the SDK downloads the ad's image.
		this.imageBitmap = preferences.isAutoBitmapDownload()
				? Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888) : null;
	}

	public String getTitle() {
		return "Native ad " + number;
	}

	public String getDescription() {
		return "The description of native ad " + number;
	}

	public float getRating() {
		return 4.5f;
	}

	public String getImageUrl() {
		return "https://ads.example/native/" + number + ".png";
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public String getInstalls() {
		return (number * 1000) + "+";
	}

	public String getCategory() {
		return "Games";
	}

	public String getPackacgeName() {
		return "com.example.nativead" + number;
	}

	/**
	 * Only logs, where the SDK reports the impression to its server.
	 */
	public void sendImpression(Context context) {
		Log.v("StartAppSDK", "Impression of " + getTitle());
	}

	public void sendClick(Context context) {
		Log.v("StartAppSDK", "Click on " + getTitle());
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackacgeName()))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	public String toString() {
		return getTitle() + " (" + getPackacgeName() + ")";
	}
}
