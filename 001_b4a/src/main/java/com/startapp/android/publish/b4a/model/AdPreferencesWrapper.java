/*
 * Builds ad targeting preferences through setters that each return this wrapper, so calls can be
 * chained. initialize starts from an empty preferences object. initializeFromAdPreferences instead
 * unwraps another wrapper with B4AUtil.parseWrapper and builds a new object from it. Gender
 * travels as a string: setGender parses it into the SDK's Gender type and getGender converts it
 * back.
 */
package com.startapp.android.publish.b4a.model;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.SDKAdPreferences;
import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.List;

@BA.ShortName("AdPreferences")
public class AdPreferencesWrapper extends AbsObjectWrapper<AdPreferences> {
	
	public void initialize(BA ba) {
		setObject(new AdPreferences());
	}
	
	public void initializeFromAdPreferences(BA ba,  AdPreferencesWrapper adPreferencesB4a) {
		setObject(new AdPreferences(B4AUtil.parseWrapper(adPreferencesB4a)));
	}

	public Double getLongitude(BA ba) {
		return getObject().getLongitude();
	}

	public AdPreferencesWrapper setLongitude(BA ba, double longitude) {
		getObject().setLongitude(longitude);
		return this;
	}

	public Double getLatitude(BA ba) {
		return getObject().getLatitude();
	}

	public AdPreferencesWrapper setLatitude(BA ba, double latitude) {
		getObject().setLatitude(latitude);
		return this;
	}

	public String getKeywords(BA ba) {
		return getObject().getKeywords();
	}

	public AdPreferencesWrapper setKeywords(BA ba, String keywords) {
		getObject().setKeywords(keywords);
		return this;
	}

	public String getGender(BA ba) {
		// The gender and age reads pass the context from ba, unlike the other getters.
		return getObject().getGender(ba.context).getGender();
	}

	public AdPreferencesWrapper setGender(BA ba, String gender) {
		getObject().setGender(SDKAdPreferences.Gender.parseString(gender));
		return this;
	}

	public  String getAge(BA ba) {
		return getObject().getAge(ba.context);
	}

	public  AdPreferencesWrapper setAge(BA ba,  Integer age) {
		getObject().setAge(age);
		return this;
	}

	/**
	 * Age can be given as an Integer through setAge or as a string through this method. Overload
	 * resolution on the argument type picks the matching underlying setAge.
	 */
	public  AdPreferencesWrapper setAgeRange(BA ba,  String age) {
		getObject().setAge(age);
		return this;
	}

	public  List<String> getCategories(BA ba) {
		// Copies the stored categories into a new list, so changing the result leaves the
		// preferences untouched. A null list is returned as null.
		return getObject().getCategories() == null  ? null : new ArrayList<String>(getObject().getCategories());
	}

	public  AdPreferencesWrapper addCategory(BA ba,  String category) {
		getObject().addCategory(category);
		return this;
	}

	public  List<String> getCategoriesExclude(BA ba) {
		return getObject().getCategoriesExclude() == null  ? null : new ArrayList<String>(getObject().getCategoriesExclude());
	}

	public  AdPreferencesWrapper addCategoryExclude(BA ba,  String categoryExclude) {
		getObject().addCategoryExclude(categoryExclude);
		return this;
	}
	
	public  String toString(BA ba) {
		return getObject().toString();
	}
}
