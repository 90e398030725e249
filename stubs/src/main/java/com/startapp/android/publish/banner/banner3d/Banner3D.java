/* Stand-in for the ad SDK's older API (an ad service, not served): a 3D banner view. */
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;
import android.graphics.Color;

import com.startapp.android.publish.banner.Banner;

public class Banner3D extends Banner {

	public Banner3D(Context context) {
		super(context, "3D banner", Color.rgb(0x6A, 0x1B, 0x9A));
	}
}
