/*
 * Holds the image, title and description views of one row, each set once. ItemAdapter stores it as
 * the row's tag and refills the row through it; the example reads the row back the same way.
 */
package com.startapp.android.publish.list3d;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row, kept as the row's tag.
 */
public class ViewHolder {

	private final ImageView imageView;
	private final TextView titleView;
	private final TextView descriptionView;

	public ViewHolder(ImageView imageView, TextView titleView, TextView descriptionView) {
		this.imageView = imageView;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getDescriptionView() {
		return descriptionView;
	}
}
