/*
 * Loads native ads and hands them back as wrapper objects. initialize creates the ad object with
 * the context from ba. The four load methods differ only in what they add: preferences unwrapped
 * by B4AUtil.parseWrapper, a listener built by ListenerFactory from a listener name, or both.
 * After a load, getNativeAds wraps each returned ad in its own NativeAdDetailsWrapper.
 */
package com.startapp.android.publish.b4a.nativead;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.b4a.util.ListenerFactory;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

@BA.ShortName("StartAppNativeAd")
public class StartAppNativeAdWrapper extends AbsObjectWrapper<StartAppNativeAd> {
	
	public StartAppNativeAdWrapper() {
	}
	
	public void initialize(BA ba) {
		setObject(new StartAppNativeAd(ba.context));
	}
	
	public  void loadAd(BA ba){
		getObject().loadAd();
	}
	
	public  void loadAdWithListener(BA ba,  String listenerName) {
		getObject().loadAd(ListenerFactory.createAdEventListener(ba, listenerName));
	}
	
	public  void loadAdWithAdPreferences(BA ba,  NativeAdPreferencesWrapper prefsB4a) {
		getObject().loadAd(B4AUtil.parseWrapper(prefsB4a));
	}
	
	public  void loadAdWithAdPreferencesAndListener(BA ba,  NativeAdPreferencesWrapper prefsB4a,  String listenerName) {
		getObject().loadAd(B4AUtil.parseWrapper(prefsB4a), ListenerFactory.createAdEventListener(ba, listenerName));
	}
	
	public  NativeAdDetailsWrapper[] getNativeAds(BA ba){
		
		ArrayList<NativeAdDetails> nativeAdDetailsArray = getObject().getNativeAds();
		
		// A null list from the ad object is passed on as null, not as an empty array.
		if(nativeAdDetailsArray == null) {		
			return null;
		}
		
		// The array has the list's size and keeps its order. Each element is a new wrapper around
		// the same ad object, not a copy of it.
		NativeAdDetailsWrapper[] nativeAdDetailsB4aArray = new NativeAdDetailsWrapper[nativeAdDetailsArray.size()];

		for (int i = 0; i < nativeAdDetailsB4aArray.length ; i++) {
			NativeAdDetails nativeAdDetails = nativeAdDetailsArray.get(i);
			NativeAdDetailsWrapper nativeAdDetailsB4a = new NativeAdDetailsWrapper();
			nativeAdDetailsB4a.setObject(nativeAdDetails);
			nativeAdDetailsB4aArray[i] = nativeAdDetailsB4a;
		}
		
		return nativeAdDetailsB4aArray;
	}
}
