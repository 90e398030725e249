/* Stand-in for the ad SDK's newer API (an ad service, not served): a banner view that loads once shown. */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.graphics.Color;

public class Banner extends BannerBase {

	public Banner(Activity activity) {
		super(activity, "Banner", Color.rgb(0x1E, 0x4F, 0x9C));
	}
}
