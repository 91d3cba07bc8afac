/*
 * Serves a fixed, caller-owned list of fragments to a ViewPager. It defers to FragmentPagerAdapter
 * for creating and caching the pages.
 */
package com.peldara.dt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页滑动
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
		// runs.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		return fragment;
	}
}
