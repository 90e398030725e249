/* Stand-in for the ad SDK's older API (an ad service, not served): what a native load asks for. */
package com.startapp.android.publish.nativead;

import com.startapp.android.publish.model.AdPreferences;

public class NativeAdPreferences extends AdPreferences {

	private static final long serialVersionUID = 1L;

	public enum NativeAdBitmapSize {
		SIZE72X72(72), SIZE100X100(100), SIZE150X150(150), SIZE340X340(340);

		final int pixels;

		NativeAdBitmapSize(int pixels) {
			this.pixels = pixels;
		}
	}

	private boolean autoBitmapDownload = false;
	private int adsNumber = 1;
	private NativeAdBitmapSize imageSize = NativeAdBitmapSize.SIZE150X150;

	public boolean isAutoBitmapDownload() {
		return autoBitmapDownload;
	}

	public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
		this.autoBitmapDownload = autoBitmapDownload;
		return this;
	}

	public int getAdsNumber() {
		return adsNumber;
	}

	public NativeAdPreferences setAdsNumber(int adsNumber) {
		this.adsNumber = adsNumber;
		return this;
	}

	public NativeAdBitmapSize getImageSize() {
		return imageSize;
	}

	public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
		this.imageSize = imageSize;
		return this;
	}
}
