/*
 * Connects the list view's pull-to-refresh and load-more events to BCIndexActivity. A refresh
 * resets the list and fetches the first page again, and load-more fetches the next page.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class IndexCallback implements RefreshListener {
	final BCIndexActivity activity;

	IndexCallback(BCIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean isClear) {
		// Only a clearing refresh empties the search keyword. Other refreshes keep the current
		// search.
		if (isClear) {
			activity.keywordEdit.setText("");
		}
		// The list scrolls to the top and the old rows are cleared before loadMore fetches again,
		// so the new results replace the old ones rather than being added to them.
		activity.itemListView.setSelection(0);
		activity.clearList();
		activity.loadMore();
	}

	@Override
	public void onLoadMore() {
		activity.loadMore();
	}

	@Override
	public void onUpdateRefreshTime() {
		activity.itemListView
				.setRefreshTime(DateFormatter.format(activity.lastRefreshTime));
	}

}
