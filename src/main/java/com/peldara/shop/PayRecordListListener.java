/*
 * Connects the record list's pull gestures to paging: load-more fetches at the current pageIndex,
 * while refresh first resets it to 1 so the response handler replaces the rows. The refresh label
 * is formatted from startTime.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class PayRecordListListener implements RefreshListener {
	final PayRecordActivity activity;

	PayRecordListListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadRecords();
	}

	@Override
	public final void onRefresh(boolean isHeader) {
		activity.pageIndex = 1;
		activity.loadRecords();
	}

	@Override
	public final void onUpdateRefreshTime() {
		String label = DateFormatter.format(activity.startTime);
		activity.listView.setRefreshTime(label);
	}
}
