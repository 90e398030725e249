/*
 * Stand-in for the ad SDK's older API (an ad service, not served). It reaches no network: a load
 * succeeds once StartAppSDK.init was given an app id and fails with an error message before;
 * a ready ad shows on an AdScreen over the activity, whose clicks and close reach the listener.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.utils.AdScreen;

import java.io.Serializable;

public abstract class Ad implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum AdState {
		UN_INITIALIZED, PROCESSING, READY
	}

	private transient Context context;
	private Serializable extraData;
	private AdState state = AdState.UN_INITIALIZED;
	private String errorMessage;
	private String notDisplayedReason;
	private transient AdScreen screen;

	protected Ad(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Serializable getExtraData() {
		return extraData;
	}

	public void setExtraData(Serializable extraData) {
		this.extraData = extraData;
	}

	public AdState getState() {
		return state;
	}

	public void setState(AdState state) {
		this.state = state;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getNotDisplayedReason() {
		return notDisplayedReason;
	}

	public boolean load() {
		return load(new AdPreferences(), null);
	}

	public boolean load(AdEventListener listener) {
		return load(new AdPreferences(), listener);
	}

	public boolean load(AdPreferences adPreferences) {
		return load(adPreferences, null);
	}

	public boolean load(AdPreferences adPreferences, AdEventListener listener) {
		if (!StartAppSDK.isInitialized()) {
			state = AdState.UN_INITIALIZED;
			errorMessage = "StartAppSDK.init was not given an app id";
			Log.v("StartAppSDK", "Ad failed to load: " + errorMessage);
			if (listener != null) {
				listener.onFailedToReceiveAd(this);
			}
			return false;
		}
		prepare(adPreferences);
		state = AdState.READY;
		errorMessage = null;
		Log.v("StartAppSDK", getClass().getSimpleName() + " loaded");
		if (listener != null) {
			listener.onReceiveAd(this);
		}
		return true;
	}

	/** Builds what a loaded ad holds from the preferences it was loaded with. */
	protected void prepare(AdPreferences adPreferences) {
	}

	public boolean isReady() {
		return state == AdState.READY;
	}

	public boolean show() {
		return show(null);
	}

	protected boolean show(final AdDisplayListener listener) {
		if (!isReady()) {
			notDisplayedReason = "AD_NOT_READY";
			Log.v("StartAppSDK", "Ad not displayed: " + notDisplayedReason);
			if (listener != null) {
				listener.adNotDisplayed(this);
			}
			return false;
		}
		state = AdState.UN_INITIALIZED;
		notDisplayedReason = null;
		screen = new AdScreen(context, getClass().getSimpleName(), new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.adClicked(Ad.this);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				screen = null;
				onHidden();
				if (listener != null) {
					listener.adHidden(Ad.this);
				}
			}
		});
		if (listener != null) {
			listener.adDisplayed(this);
		}
		return true;
	}

	/** Called when a displayed ad is closed, before the listener hears of it. */
	protected void onHidden() {
	}

	/** Closes the displayed ad, if one is. */
	public void close() {
		if (screen != null) {
			screen.dismiss();
		}
	}
}
