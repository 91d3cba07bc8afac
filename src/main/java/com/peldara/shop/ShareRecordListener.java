/*
 * Pull-list callbacks for ShareRecordActivity. Load-more fetches the next page; refresh first
 * resets pageIndex to 1, so the load handler treats the reply as page 1. The refresh label shows
 * openedAt, formatted.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class ShareRecordListener implements RefreshListener {

	final ShareRecordActivity activity;
	ShareRecordListener(ShareRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadPage();
	}

	@Override
	public final void onRefresh(boolean manual) {
		// Must be reset before loadPage so that the reply clears the list instead of appending to
		// it.
		this.activity.pageIndex = 1;
		this.activity.loadPage();
	}

	@Override
	public final void onUpdateRefreshTime() {
		this.activity.listView.setRefreshTime(DateFormatter.format(this.activity.openedAt));
	}
}
