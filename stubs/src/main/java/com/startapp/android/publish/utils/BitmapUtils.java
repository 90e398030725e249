/*
 * Stand-in for the ad SDK's older API (an ad service, not served): loads one of the SDK's images
 * (close_button.png, logo.png: placeholders shipped beside this class), or null.
 */
package com.startapp.android.publish.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	public static Bitmap loadBitmap(Context context, String name) {
		try (InputStream in = BitmapUtils.class.getResourceAsStream(name)) {
			return in == null ? null : BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
