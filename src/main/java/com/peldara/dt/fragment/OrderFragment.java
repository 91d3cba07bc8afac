/*
 * Hosts a tabbed pager of four order-list pages, each an OrderListFragment given a "status"
 * argument of -99, 1, 3 and 2 in tab order. onCreate builds the pages and the pager adapter on the
 * child fragment manager. setupPager, which needs viewPager and tabIndicator bound, attaches the
 * adapter and links the indicator to the pager. A resume with unseen new orders clears their count
 * and posts a Span event.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.adapter.OrderFragmentPagerAdapter;
import com.peldara.dt.fragment.order.OrderListFragment;
import com.peldara.dt.model.Span;
import com.peldara.dt.util.CorePrefs;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {

	ViewPager viewPager;

	TabPageIndicator tabIndicator;

	protected FragmentActivity activity;

	private ArrayList<Fragment> pageFragments;
	private OrderFragmentPagerAdapter pagerAdapter;

	private CorePrefs prefs;

	private final String pageName = "OrderPage";

	@Override
	public final int getLayoutId() {
		return 2130903128;
	}
	
	protected final void setupPager() {
		// The adapter is set before the indicator is linked, because TabPageIndicator builds its
		// tabs from the pager's adapter and rejects a pager without one.
		viewPager.setAdapter(this.pagerAdapter);

		tabIndicator.setViewPager(this.viewPager);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		this.prefs = CorePrefs.getInstance(this.activity);

		this.pageFragments = new ArrayList<Fragment>();

		OrderListFragment fragmentAll = new OrderListFragment();
		Bundle fragmentArgs = new Bundle();
		// The first page gets -99 and the pages below get 1, 3 and 2, so tab order does not follow
		// numeric order.
		fragmentArgs.putInt("status", -99);
		fragmentAll.setArguments(fragmentArgs);
		this.pageFragments.add(fragmentAll);

		OrderListFragment fragmentWaitAccept = new OrderListFragment();
		Bundle fragmentWaitAcceptArgs = new Bundle();
		fragmentWaitAcceptArgs.putInt("status", 1);
		fragmentWaitAccept.setArguments(fragmentWaitAcceptArgs);
		this.pageFragments.add(fragmentWaitAccept);

		OrderListFragment fragmentWaitSend = new OrderListFragment();
		Bundle fragmentWaitArgs = new Bundle();
		fragmentWaitArgs.putInt("status", 3);
		fragmentWaitSend.setArguments(fragmentWaitArgs);
		this.pageFragments.add(fragmentWaitSend);

		OrderListFragment fragmentFinish = new OrderListFragment();
		Bundle fragmentFinishArgs = new Bundle();
		fragmentFinishArgs.putInt("status", 2);
		fragmentFinish.setArguments(fragmentFinishArgs);
		this.pageFragments.add(fragmentFinish);

		// The child fragment manager ties the pages to this fragment's lifecycle rather than the
		// activity's.
		this.pagerAdapter = new OrderFragmentPagerAdapter(
				this.getChildFragmentManager(), this.pageFragments);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The count is cleared before Span(2, 0) with cursor 2 is posted, so a second resume with
		// no new orders posts nothing. Example: count 5 is set to 0 and one event is posted; count
		// 0 is skipped.
		if (this.prefs.getNewOrderCount() > 0) {
			this.prefs.setNewOrderCount(0);
			Span span = new Span(2, 0);
			span.setCursor(2);
			EventBus.getDefault().post(span);
		}
		
		MobclickAgent.onPageStart(this.pageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
}
