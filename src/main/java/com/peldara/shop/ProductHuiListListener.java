/*
 * Turns pull gestures into paging calls: load-more keeps the current pageIndex, refresh sets it to
 * 1 so the response replaces the list. The refresh label is formatted from startTime.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class ProductHuiListListener implements RefreshListener {
	final ProductHuiActivity activity;

	ProductHuiListListener(ProductHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadProducts();
	}

	@Override
	public final void onRefresh(boolean isHeader) {
		activity.pageIndex = 1;
		activity.loadProducts();
	}

	@Override
	public final void onUpdateRefreshTime() {
		String label = DateFormatter.format(activity.startTime);
		activity.listView.setRefreshTime(label);
	}
}
