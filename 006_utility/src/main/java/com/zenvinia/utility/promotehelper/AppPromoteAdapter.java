/*
 * Backs a pager with one AppPromoteFragment per entry of the given list, made from the entry at
 * the page's position, with as many pages as the list has entries.
 */
package com.zenvinia.utility.promotehelper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A page per promoted app.
 */
public class AppPromoteAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list itself, not a copy, so getCount and getItem read it as it is at each call.
	 */
	private final List<AppPromoteHelper.AppPromote> list;

	public AppPromoteAdapter(FragmentManager fm, List<AppPromoteHelper.AppPromote> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for a position whose fragment it cannot find in its
		// FragmentManager, so a page restored by the manager is not made again here.
		return AppPromoteFragment.newInstance(list.get(position));
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
