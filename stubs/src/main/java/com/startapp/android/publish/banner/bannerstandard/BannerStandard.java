/* Stand-in for the ad SDK's older API (an ad service, not served): a standard banner view. */
package com.startapp.android.publish.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;

import com.startapp.android.publish.banner.Banner;

public class BannerStandard extends Banner {

	public BannerStandard(Context context) {
		super(context, "Standard banner", Color.rgb(0x2E, 0x7D, 0x32));
	}
}
