/*
 * Feeds a ViewPager from a replaceable list of banner fragments. getItemPosition returns
 * POSITION_NONE, so after notifyDataSetChanged every page counts as changed and is re-requested.
 * destroyItem does nothing, so pages that scroll out of range stay attached.
 */
package com.peldara.dt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 滚动广告图
 */
public class BannerFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public BannerFragmentPagerAdapter(FragmentManager manager) {
		super(manager);
	}

	/**
	 * This swaps the list reference and does not copy it. The pager only sees the new count after
	 * notifyDataSetChanged is called.
	 */
	public final void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 保留页面，不销毁
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		return fragment;
	}

}
