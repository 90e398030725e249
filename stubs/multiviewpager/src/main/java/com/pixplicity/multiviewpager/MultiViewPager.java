/*
 * Stand-in for com.pixplicity.multiviewpager.MultiViewPager (not on Maven Central): a ViewPager
 * of the support library, with the constructors that code and layouts use.
 */
package com.pixplicity.multiviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MultiViewPager extends ViewPager {

	public MultiViewPager(Context context) {
		super(context);
	}

	public MultiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
