/* Stand-in for the ad SDK's older API (an ad service, not served): a banner, a plain view that shows. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.startapp.android.publish.utils.ViewUtils;

public class Banner extends TextView {

	public Banner(Context context) {
		this(context, "Banner", Color.rgb(0x1E, 0x4F, 0x9C));
	}

	protected Banner(Context context, String text, int color) {
		super(context);
		ViewUtils.showAsBanner(this, text, color);
	}

	@Override
	public String toString() {
		return getText() + "#" + getId();
	}
}
