/*
 * Event-name suffixes and a log tag for the B4A listener code. Each suffix is lowercased and
 * placed after the lowercased listener name and an underscore, so listener "Ad1" with ReceiveAd
 * raises the sub "ad1_receivead".
 */
package com.startapp.android.publish.b4a.util;

public final class Constants {

	// Event names
	public static final String EVENT_RECEIVED_AD = "ReceiveAd";
	public static final String EVENT_FAILED_TO_RECEIVE_AD = "FailedToReceiveAd";
	public static final String EVENT_AD_HIDDEN = "AdHidden";
	public static final String EVENT_AD_DISPLAY = "AdDisplayed";
	public static final String EVENT_AD_CLICKED = "AdClicked";
	public static final String EVENT_AD_NOT_DISPLAYED = "AdNotDisplayed";
	public static final String EVENT_ON_CLICK = "OnClick";
	public static final String EVENT_SPLASH_HIDDEN = "SplashHidden";
	public static final String EVENT_VIDEO_COMPLETED = "VideoCompleted";
	
	// Others
	public static final String USER_TAG = "StartAppB4A";
	
}
