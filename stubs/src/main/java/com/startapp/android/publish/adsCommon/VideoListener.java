/* Stand-in for the ad SDK's newer API (an ad service, not served). */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {

	void onVideoCompleted();
}
