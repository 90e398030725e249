/*
 * Presents one native ad's fields to the caller and passes impression and click reporting on to
 * it. The constructor leaves the wrapper empty; StartAppNativeAdWrapper.getNativeAds fills it
 * through setObject. sendImpression passes the context from ba, while sendClick passes the
 * activity.
 */
package com.startapp.android.publish.b4a.nativead;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.nativead.NativeAdDetails;

@BA.ShortName("NativeAdDetails")
@BA.ActivityObject
public class NativeAdDetailsWrapper extends AbsObjectWrapper<NativeAdDetails> {

	public NativeAdDetailsWrapper() {
	}

	public String getTitle(BA ba) {
		return getObject().getTitle();
	}

	public String getDescription(BA ba) {
		return getObject().getDescription();
	}

	public float getRating(BA ba) {
		return getObject().getRating();
	}

	public String getImageUrl(BA ba) {
		return getObject().getImageUrl();
	}

	public Bitmap getImageBitmap(BA ba) {
		return getObject().getImageBitmap();
	}

	public String getInstalls(BA ba) {
		return getObject().getInstalls();
	}

	public String getCategory(BA ba) {
		return getObject().getCategory();
	}

	public String getPackacgeName(BA ba) {
		return getObject().getPackacgeName();
	}

	public void sendImpression(BA ba){
		getObject().sendImpression(ba.context);
	}

	public void sendClick(BA ba){
		getObject().sendClick(ba.activity);
	}

}
