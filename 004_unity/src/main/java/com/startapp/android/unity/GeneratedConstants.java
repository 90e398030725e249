/*
 * Holds the wrapper version string that InAppWrapper reports to the ad SDK.
 */
package com.startapp.android.unity;

public class GeneratedConstants{
	public static final String UNITY_WRAPPER_VERSION = "3.11.1";
}
