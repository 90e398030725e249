/*
 * Base for action-bar screens whose onCreate sets context to the activity itself, sets the layout
 * from getActivityLayout, then calls initViews and initialize in that order, so setup can use
 * views already found.
 */
package com.zenvinia.utility.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity;

public abstract class BaseActionbarActivity extends ActionBarActivity {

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
