/*
 * Pages a fixed list of fragments and labels them from a two-entry title table.
 */
package com.peldara.dt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BcFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Titles are matched to pages by index.
	 */
	protected static final String[] titles = { "我的收藏", "浏览足迹" };
	private ArrayList<Fragment> fragments;

	public BcFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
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
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Writes the chosen title to standard output every time the pager asks for it.
		System.out.println(titles[position % titles.length]);
		// The modulo keeps the index inside the table. With three fragments, position 2 gives 2 %
		// 2 = 0, which is the first title.
		return titles[position % titles.length];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		return fragment;
	}
}
