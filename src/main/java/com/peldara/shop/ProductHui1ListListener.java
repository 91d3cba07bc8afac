/*
 * Maps the list's pull gestures to paging: load-more fetches at the current pageIndex, refresh
 * resets it to 1 so page 1 replaces the rows. The refresh label is formatted from createTime.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class ProductHui1ListListener implements RefreshListener {
	final ProductHuiActivity1 activity;

	ProductHui1ListListener(ProductHuiActivity1 activity) {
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
		String label = DateFormatter.format(activity.createTime);
		activity.listView.setRefreshTime(label);
	}
}
