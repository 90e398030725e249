/*
 * Stand-in for the ad SDK's newer API (an ad service, not served): a banner view. Once on the
 * screen it loads (received once StartAppSDK.init was given an app id, else failed with an
 * error message) and tells its listener; a click on it is reported too.
 */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.utils.ViewUtils;

public abstract class BannerBase extends TextView {

	private final StartAppAd ad;
	private String adTag;
	private BannerListener listener;

	protected BannerBase(Activity activity, String text, int color) {
		super(activity);
		ad = new StartAppAd(activity);
		ViewUtils.showAsBanner(this, text, color);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(BannerBase.this);
				}
			}
		});
	}

	public void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	public String getErrorMessage() {
		return ad.getErrorMessage();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ad.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdPreferences(), new AdEventListener() {
			@Override
			public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad received) {
				Log.v("StartAppSDK", getText() + " received, tag " + adTag);
				if (listener != null) {
					listener.onReceiveAd(BannerBase.this);
				}
			}

			@Override
			public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad failed) {
				if (listener != null) {
					listener.onFailedToReceiveAd(BannerBase.this);
				}
			}
		});
	}

	@Override
	public String toString() {
		return getText() + "#" + getId();
	}
}
