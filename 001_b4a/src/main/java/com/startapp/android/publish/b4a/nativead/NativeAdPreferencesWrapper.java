/*
 * Holds the settings for a native ad request, changed through setters that return this wrapper so
 * calls can be chained. Image sizes cross over as strings. The NativeAdBitmapSize constants are
 * the enum values as text, and setImageSize turns a string back into the enum through
 * parseNativeAdBitmapSize.
 */
package com.startapp.android.publish.b4a.nativead;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.nativead.NativeAdPreferences;

@BA.ShortName("NativeAdPreferences")
public class NativeAdPreferencesWrapper extends AbsObjectWrapper<NativeAdPreferences> {
	
	@BA.ShortName("NativeAdBitmapSize")
	public static final class NativeAdBitmapSizeWrapper {
		public static final String SIZE72X72 = NativeAdPreferences.NativeAdBitmapSize.SIZE72X72.toString();
		public static final String SIZE100X100 = NativeAdPreferences.NativeAdBitmapSize.SIZE100X100.toString();
		public static final String SIZE150X150 = NativeAdPreferences.NativeAdBitmapSize.SIZE150X150.toString();
		public static final String SIZE340X340 = NativeAdPreferences.NativeAdBitmapSize.SIZE340X340.toString();
		
		/**
		 * Enum.valueOf throws IllegalArgumentException for a string that names no constant and
		 * NullPointerException for null. Either error reaches the caller of setImageSize.
		 */
		public static NativeAdPreferences.NativeAdBitmapSize parseNativeAdBitmapSize(String imageSize) {
			return NativeAdPreferences.NativeAdBitmapSize.valueOf(imageSize);
		}
	}
	
	public NativeAdPreferencesWrapper() {
	}
	
	public void initialize(BA ba) {
		setObject(new NativeAdPreferences());
	}

	public  boolean isAutoBitmapDownload(BA ba){
		return getObject().isAutoBitmapDownload();
	}

	public  NativeAdPreferencesWrapper setAutoBitmapDownload(BA ba, boolean autoBitmapDownload){
		getObject().setAutoBitmapDownload(autoBitmapDownload);
		return this;
	}
	
	public  NativeAdPreferencesWrapper setAdsNumber(BA ba, int adsNumber){
		getObject().setAdsNumber(adsNumber);
		return this;
	}
	
	public  NativeAdPreferencesWrapper setImageSize(BA ba, String imageSize){
		getObject().setImageSize(NativeAdBitmapSizeWrapper.parseNativeAdBitmapSize(imageSize));
		return this;
	}
}
