/*
 * Links the list's pull gestures to the fragment. Refresh restarts at page 1, load more fetches
 * the page after the last one applied, and the shown time comes from lastRefreshTime.
 */
package com.peldara.dt.fragment.order;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class OrderRefreshListener implements RefreshListener {
	final OrderListFragment fragment;
	
	OrderRefreshListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onLoadMore() {
		fragment.loadOrders();
	}

	@Override
	public final void onRefresh(boolean auto) {
		fragment.pageIndex = 1;
		fragment.loadOrders();
	}

	@Override
	public final void onUpdateRefreshTime() {
		fragment.listView.setRefreshTime(DateFormatter.format(fragment.lastRefreshTime));
	}
}
