/*
 * Exposes the fields of a wrapped ad details object as read-only getters. initialize installs a
 * fresh, empty instance; otherwise the wrapped object is whatever setObject was given. Every
 * getter reads straight from that object, and none of them uses its ba argument.
 */
package com.startapp.android.publish.b4a.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.model.AdDetails;

@BA.ShortName("AdDetails")
public class AdDetailsWrapper extends AbsObjectWrapper<AdDetails> {

	public void initialize(BA ba) {
		setObject(new AdDetails());
	}
	
	public  String getTitle(BA ba) {
		return getObject().getTitle();
	}
	
	public  String getDescription(BA ba) {
		return getObject().getDescription();
	}
	
	public  String getImageUrl(BA ba) {
		return getObject().getImageUrl();
	}
	
	public  float getRating(BA ba) {
		return getObject().getRating();
	}
	
	public  String getPackageName(BA ba) {
		return getObject().getPackageName();
	}
	
	public  String getInstalls(BA ba) {
		return getObject().getInstalls();
	}
	
	public  String getCategory(BA ba) {
		return getObject().getCategory();
	}
	

	public  String toString(BA ba) {
		return getObject().toString();
	}
}
