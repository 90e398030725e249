/* Stand-in for the ad SDK's older API (an ad service, not served): what an ad shows. */
package com.startapp.android.publish.model;

import java.io.Serializable;

public class AdDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String description;
	private String imageUrl;
	private float rating;
	private String packageName;
	private String installs;
	private String category;

	public AdDetails() {
	}

	public AdDetails(String title, String description, String imageUrl, float rating, String packageName,
			String installs, String category) {
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.rating = rating;
		this.packageName = packageName;
		this.installs = installs;
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public float getRating() {
		return rating;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getInstalls() {
		return installs;
	}

	public String getCategory() {
		return category;
	}

	@Override
	public String toString() {
		return "AdDetails[title=" + title + ", packageName=" + packageName + ", category=" + category
				+ ", installs=" + installs + ", rating=" + rating + "]";
	}
}
