/*
 * Stand-in for the ad SDK's older API (an ad service, not served): the interstitial ad and the
 * splash. A splash shows only on an activity's first creation (a null Bundle) and hides after
 * AdScreen.SPLASH_MILLIS; closing a rewarded video completes it.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashHideListener;
import com.startapp.android.publish.utils.AdScreen;
import com.startapp.android.publish.video.VideoListener;

public class StartAppAd extends Ad {

	private static final long serialVersionUID = 1L;

	public enum AdMode {
		AUTOMATIC, FULLPAGE, OFFERWALL, OVERLAY, REWARDED_VIDEO
	}

	private AdMode adMode = AdMode.AUTOMATIC;
	private transient VideoListener videoListener;

	public StartAppAd(Context context) {
		super(context);
	}

	public void onResume() {
		Log.v("StartAppSDK", "onResume");
	}

	public void onPause() {
		Log.v("StartAppSDK", "onPause");
	}

	public void onBackPressed() {
		Log.v("StartAppSDK", "onBackPressed");
	}

	public void setVideoListener(VideoListener videoListener) {
		this.videoListener = videoListener;
	}

	public void loadAd() {
		loadAd(AdMode.AUTOMATIC, new AdPreferences(), null);
	}

	public void loadAd(AdEventListener listener) {
		loadAd(AdMode.AUTOMATIC, new AdPreferences(), listener);
	}

	public void loadAd(AdPreferences adPreferences) {
		loadAd(AdMode.AUTOMATIC, adPreferences, null);
	}

	public void loadAd(AdMode adMode) {
		loadAd(adMode, new AdPreferences(), null);
	}

	public void loadAd(AdMode adMode, AdEventListener listener) {
		loadAd(adMode, new AdPreferences(), listener);
	}

	public void loadAd(AdMode adMode, AdPreferences adPreferences) {
		loadAd(adMode, adPreferences, null);
	}

	public void loadAd(AdMode adMode, AdPreferences adPreferences, AdEventListener listener) {
		this.adMode = adMode;
		Log.v("StartAppSDK", "Loading " + adMode + " ad");
		load(adPreferences, listener);
	}

	public boolean showAd() {
		return show(null);
	}

	public boolean showAd(AdDisplayListener listener) {
		return show(listener);
	}

	@Override
	protected void onHidden() {
		if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
			videoListener.onVideoCompleted();
		}
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		showSplash(activity, savedInstanceState, SplashConfig.getDefaultSplashConfig(), new AdPreferences(), null);
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
		showSplash(activity, savedInstanceState, splashConfig, new AdPreferences(), null);
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, AdPreferences adPreferences) {
		showSplash(activity, savedInstanceState, SplashConfig.getDefaultSplashConfig(), adPreferences, null);
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig,
			AdPreferences adPreferences) {
		showSplash(activity, savedInstanceState, splashConfig, adPreferences, null);
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig,
			AdPreferences adPreferences, final SplashHideListener listener) {
		if (savedInstanceState != null) {
			Log.v("StartAppSDK", "Splash not shown: the activity was created before");
			return;
		}
		AdScreen.splash(activity, splashConfig.toString(), new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.splashHidden();
				}
			}
		});
	}
}
