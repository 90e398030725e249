package com.startapp.android.publish.b4a.util;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Utility methods for the B4A SDK.
 */
public class B4AUtil {

	/**
	 * @param wrapper - The wrapper object.
	 * @return The object inside the wrapper.
	 */
	public static <T> T parseWrapper(AbsObjectWrapper<T> wrapper){
		// Gives null for a null or uninitialized wrapper, so callers must handle null rather than
		// an exception.
		return  (wrapper!= null && wrapper.IsInitialized()) ? wrapper.getObject() : null;
	}

}
