/* Stand-in for the ad SDK's newer API (an ad service, not served): what an ad request asks for. */
package com.startapp.android.publish.common.model;

import java.io.Serializable;

public class AdPreferences implements Serializable {

	private static final long serialVersionUID = 1L;
}
