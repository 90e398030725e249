/* Stand-in for the ad SDK's older API (an ad service, not served): what an ad request asks for. */
package com.startapp.android.publish.model;

import android.content.Context;

import com.startapp.android.publish.SDKAdPreferences;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdPreferences implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double longitude;
	private Double latitude;
	private String keywords;
	private SDKAdPreferences.Gender gender;
	private String age;
	private Set<String> categories;
	private Set<String> categoriesExclude;

	public AdPreferences() {
	}

	public AdPreferences(AdPreferences other) {
		longitude = other.longitude;
		latitude = other.latitude;
		keywords = other.keywords;
		gender = other.gender;
		age = other.age;
		categories = other.categories == null ? null : new LinkedHashSet<String>(other.categories);
		categoriesExclude = other.categoriesExclude == null ? null : new LinkedHashSet<String>(other.categoriesExclude);
	}

	public Double getLongitude() {
		return longitude;
	}

	public AdPreferences setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}

	public Double getLatitude() {
		return latitude;
	}

	public AdPreferences setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}

	public String getKeywords() {
		return keywords;
	}

	public AdPreferences setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public SDKAdPreferences.Gender getGender(Context context) {
		return gender;
	}

	public AdPreferences setGender(SDKAdPreferences.Gender gender) {
		this.gender = gender;
		return this;
	}

	public String getAge(Context context) {
		return age;
	}

	public AdPreferences setAge(Integer age) {
		this.age = age == null ? null : String.valueOf(age);
		return this;
	}

	public AdPreferences setAge(String age) {
		this.age = age;
		return this;
	}

	public Set<String> getCategories() {
		return categories;
	}

	public AdPreferences addCategory(String category) {
		if (categories == null) {
			categories = new LinkedHashSet<String>();
		}
		categories.add(category);
		return this;
	}

	public Set<String> getCategoriesExclude() {
		return categoriesExclude;
	}

	public AdPreferences addCategoryExclude(String category) {
		if (categoriesExclude == null) {
			categoriesExclude = new LinkedHashSet<String>();
		}
		categoriesExclude.add(category);
		return this;
	}

	@Override
	public String toString() {
		return "AdPreferences[longitude=" + longitude + ", latitude=" + latitude + ", keywords=" + keywords
				+ ", gender=" + gender + ", age=" + age + ", categories=" + categories + ", categoriesExclude="
				+ categoriesExclude + "]";
	}
}
