/* Stand-in for the ad SDK's older API (an ad service, not served). */
package com.startapp.android.publish.splash;

public interface SplashHideListener {

	void splashHidden();
}
