/* Stand-in for the ad SDK's newer API (an ad service, not served): an ad and what its load gave. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import java.io.Serializable;

public class Ad implements Serializable {

	private static final long serialVersionUID = 1L;

	protected transient Context context;
	boolean ready;
	String errorMessage;

	public Ad(Context context) {
		this.context = context;
	}

	public boolean isReady() {
		return ready;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
