package com.zenvinia.utility.adshelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads number from the ads config, kept in the app's preferences. It picks the ads type in
 * AdsType's order (0 StartApp, 1 Admob); StartApp while none, or no such type, is stored.
 */
public class AdConfigPreferences {

	private static final String PREFS_NAME = "ads_config";
	private static final String KEY_ADS_NUMBER = "ads_number";

	private final SharedPreferences preferences;

	private AdConfigPreferences(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Each call builds a new instance, but all of them use the same preferences file, so a number
	 * set through one is read by the others.
	 */
	public static AdConfigPreferences getInstance(Context context) {
		return new AdConfigPreferences(context);
	}

	public void setAdsNumber(int adsNumber) {
		// apply() writes to disk in the background; a getAdsType call right after it already sees
		// the new number.
		preferences.edit().putInt(KEY_ADS_NUMBER, adsNumber).apply();
	}

	public AdManager.AdsType getAdsType() {
		int adsNumber = preferences.getInt(KEY_ADS_NUMBER, 0);
		AdManager.AdsType[] types = AdManager.AdsType.values();
		// For example, 1 gives Admob, while 7 or -1 falls back to StartApp instead of throwing.
		return adsNumber >= 0 && adsNumber < types.length ? types[adsNumber] : AdManager.AdsType.StartApp;
	}
}
