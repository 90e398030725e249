package com.zenvinia.utility.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses supply the layout and setup hooks, which onCreateView calls in a fixed order: the
 * layout is inflated, then views are bound, then data is initialized.
 */
public abstract class BaseFragment extends Fragment {

	public FragmentActivity context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This is set before the hooks run, so initViews and initialize can use it.
		context = getActivity();
		// With attachToRoot false, the fragment manager adds the view to the container itself; the
		// container only supplies layout params.
		View ret = inflater.inflate(getLayoutId(), container, false);
		initViews(ret);
		initialize(ret);
		return ret;
	}

	protected abstract int getLayoutId();

	protected abstract void initViews(View ret);

	protected abstract void initialize(View ret);

}
