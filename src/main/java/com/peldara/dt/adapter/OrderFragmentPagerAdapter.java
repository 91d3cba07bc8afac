package com.peldara.dt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * There are four titles, picked by position modulo 4. For example, position 5 gives titles[1],
	 * "有效".
	 */
	protected static final String[] titles = { "全部", "有效", "无效", "待确认" };
	private ArrayList<Fragment> fragments;

	public OrderFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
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
		// POSITION_NONE makes every page reload on notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position % titles.length];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		return fragment;
	}
}
