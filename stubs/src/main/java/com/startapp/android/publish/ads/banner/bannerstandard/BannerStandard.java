/* Stand-in for the ad SDK's newer API (an ad service, not served): a banner view that loads once shown. */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.app.Activity;
import android.graphics.Color;

import com.startapp.android.publish.ads.banner.BannerBase;

public class BannerStandard extends BannerBase {

	public BannerStandard(Activity activity) {
		super(activity, "Standard banner", Color.rgb(0x2E, 0x7D, 0x32));
	}
}
