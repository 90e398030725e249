/* Stand-in for the ad SDK's older API (an ad service, not served): its log, at android.util.Log's levels. */
package com.startapp.android.publish.utils;

import android.util.Log;

public class Logger {

	public static void log(int level, String message) {
		Log.println(level, "StartAppSDK", message);
	}
}
