/* Stand-in for the ad SDK's older API (an ad service, not served): display callbacks. */
package com.startapp.android.publish;

public interface AdDisplayListener {

	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);

	/** Listeners written for SDK versions without this callback need not implement it. */
	default void adNotDisplayed(Ad ad) {
	}
}
