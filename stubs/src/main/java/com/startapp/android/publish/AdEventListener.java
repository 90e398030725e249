/* Stand-in for the ad SDK's older API (an ad service, not served): load callbacks. */
package com.startapp.android.publish;

public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
