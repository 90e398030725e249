/*
 * Stand-in for the ad SDK's newer API (an ad service, not served). It reaches no network: a load
 * succeeds once StartAppSDK.init was given an app id and fails with an error message before; a
 * ready ad shows on an AdScreen over the activity, whose clicks and close reach the listener.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.utils.AdScreen;

public class StartAppAd extends Ad {

	private static final long serialVersionUID = 1L;

	static boolean splashEnabled = true;

	public enum AdMode {
		AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, OVERLAY
	}

	private AdMode adMode = AdMode.AUTOMATIC;
	private transient VideoListener videoListener;

	public StartAppAd(Context context) {
		super(context);
	}

	public void setVideoListener(VideoListener videoListener) {
		this.videoListener = videoListener;
	}

	/**
	 * Calls the listener synchronously, before loadAd returns, where the SDK reports a load later,
	 * once its network request ends.
	 */
	public void loadAd(AdMode adMode, AdPreferences adPreferences, AdEventListener listener) {
		this.adMode = adMode;
		Log.v("StartAppSDK", "Loading " + adMode + " ad");
		ready = StartAppSDK.isInitialized();
		errorMessage = ready ? null : "StartAppSDK.init was not given an app id";
		if (listener != null) {
			if (ready) {
				listener.onReceiveAd(this);
			} else {
				listener.onFailedToReceiveAd(this);
			}
		}
	}

	public boolean showAd(AdDisplayListener listener) {
		return showAd(null, listener);
	}

	public boolean showAd(String adTag, final AdDisplayListener listener) {
		if (!ready) {
			Log.v("StartAppSDK", "Ad not displayed: not ready");
			if (listener != null) {
				listener.adNotDisplayed(this);
			}
			return false;
		}
		ready = false;
		new AdScreen(context, adMode + " ad, tag " + adTag, new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.adClicked(StartAppAd.this);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
					videoListener.onVideoCompleted();
				}
				if (listener != null) {
					listener.adHidden(StartAppAd.this);
				}
			}
		});
		if (listener != null) {
			listener.adDisplayed(this);
		}
		return true;
	}

	public static void disableSplash() {
		splashEnabled = false;
	}

	/**
	 * Ignores savedInstanceState and shows the splash on every call, while the SDK uses it to skip
	 * the splash when the activity is recreated.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
		AdScreen.splash(activity, splashConfig.toString(), null);
	}
}
