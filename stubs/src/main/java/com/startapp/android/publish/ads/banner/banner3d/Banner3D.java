/* Stand-in for the ad SDK's newer API (an ad service, not served): a banner view that loads once shown. */
package com.startapp.android.publish.ads.banner.banner3d;

import android.app.Activity;
import android.graphics.Color;

import com.startapp.android.publish.ads.banner.BannerBase;

public class Banner3D extends BannerBase {

	public Banner3D(Activity activity) {
		super(activity, "3D banner", Color.rgb(0x6A, 0x1B, 0x9A));
	}
}
