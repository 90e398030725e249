/*
 * Stand-in for the ad SDK's older API (an ad service, not served): init keeps the app id that
 * makes ads load; the registered wrappers are logged.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class StartAppSDK {

	private static String appId;

	public static void addWrapper(String wrapperName, String wrapperVersion) {
		Log.i("StartAppSDK", "Wrapper added: " + wrapperName + " " + wrapperVersion);
	}

	public static void init(Context context, String appId, boolean enableReturnAds) {
		init(context, null, appId, null, enableReturnAds);
	}

	public static void init(Context context, String appId, SDKAdPreferences sdkAdPreferences, boolean enableReturnAds) {
		init(context, null, appId, sdkAdPreferences, enableReturnAds);
	}

	public static void init(Context context, String accountId, String appId, boolean enableReturnAds) {
		init(context, accountId, appId, null, enableReturnAds);
	}

	public static void init(Context context, String accountId, String appId, SDKAdPreferences sdkAdPreferences,
			boolean enableReturnAds) {
		StartAppSDK.appId = appId;
		Log.i("StartAppSDK", "init: account " + accountId + ", app " + appId + ", preferences " + sdkAdPreferences
				+ ", return ads " + enableReturnAds);
	}

	static boolean isInitialized() {
		return !TextUtils.isEmpty(appId);
	}
}
