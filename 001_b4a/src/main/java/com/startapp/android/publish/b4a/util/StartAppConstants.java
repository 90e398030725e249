package com.startapp.android.publish.b4a.util;

/**
 * Holds the version string of this B4A wrapper.
 */
public class StartAppConstants {

	// The StartAppB4A wrapper version
	public static final String WRAPPER_VERSION = "1.1";
	
}
