package com.startapp.android.unity;

/**
 * Banner callbacks as the game receives them; the game hands in its implementation to addBanner.
 */
public interface AdBannerListener {

	void onReceiveAd();

	/**
	 * The message is the failure text; the tests expect it to be non-empty.
	 */
	void onFailedToReceiveAd(String errorMessage);

	void onClick();
}
