/*
 * Stand-in for the ad SDK's newer API (an ad service, not served): init keeps the app id that
 * makes ads load and, unless StartAppAd.disableSplash was called before, shows a splash of its own.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppSDK {

	private static String appId;

	public static void addWrapper(Context context, String wrapperName, String wrapperVersion) {
		Log.i("StartAppSDK", "Wrapper added: " + wrapperName + " " + wrapperVersion);
	}

	public static void init(Context context, String accountId, String appId, boolean enableReturnAds) {
		StartAppSDK.appId = appId;
		Log.i("StartAppSDK", "init: account " + accountId + ", app " + appId + ", return ads " + enableReturnAds);
		if (StartAppAd.splashEnabled && context instanceof Activity) {
			StartAppAd.showSplash((Activity) context, null, new SplashConfig());
		}
	}

	public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
		Log.i("StartAppSDK", "User consent " + consentType + " at " + timestamp + ": " + enabled);
	}

	static boolean isInitialized() {
		return !TextUtils.isEmpty(appId);
	}
}
