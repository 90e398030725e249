/*
 * Stand-in for the ad SDK's older API (an ad service, not served): a native load makes as many
 * ads as its preferences ask for.
 */
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

	private static final long serialVersionUID = 1L;

	private transient ArrayList<NativeAdDetails> nativeAds;

	public StartAppNativeAd(Context context) {
		super(context);
	}

	public boolean loadAd() {
		return load(new NativeAdPreferences(), null);
	}

	public boolean loadAd(AdEventListener listener) {
		return load(new NativeAdPreferences(), listener);
	}

	public boolean loadAd(NativeAdPreferences preferences) {
		return load(preferences, null);
	}

	public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
		return load(preferences, listener);
	}

	@Override
	protected void prepare(AdPreferences adPreferences) {
		NativeAdPreferences preferences = adPreferences instanceof NativeAdPreferences
				? (NativeAdPreferences) adPreferences : new NativeAdPreferences();
		// Builds exactly adsNumber ads here without any request, while the SDK fetches them from
		// its server.
		nativeAds = new ArrayList<NativeAdDetails>();
		for (int i = 1; i <= preferences.getAdsNumber(); i++) {
			nativeAds.add(new NativeAdDetails(i, preferences));
		}
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return nativeAds;
	}
}
