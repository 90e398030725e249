/*
 * FragmentActivity base whose onCreate sets context to itself, sets the layout from
 * getActivityLayout, then calls initViews before initialize, so views are looked up before setup
 * code uses them.
 */
package com.zenvinia.utility.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

	public FragmentActivity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getActivityLayout());
		initViews();
		initialize();
	}

	protected abstract int getActivityLayout();

	protected abstract void initViews();

	protected abstract void initialize();

}
