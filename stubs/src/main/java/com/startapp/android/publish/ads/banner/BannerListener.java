/* Stand-in for the ad SDK's newer API (an ad service, not served): banner callbacks. */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {

	void onReceiveAd(View banner);

	void onFailedToReceiveAd(View banner);

	void onClick(View banner);
}
