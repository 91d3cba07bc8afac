/*
 * Connects the list's pull gestures to CollaborationListActivity. Pulling to refresh and pulling
 * to load more both call loadCollaborations, and the fromUser flag is ignored. The refresh time
 * label is formatted from lastRefreshTime, which CollaborationListLoadHandler stamps.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class CollaborationListPullListener implements RefreshListener {
	final CollaborationListActivity activity;
	
	CollaborationListPullListener(CollaborationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean fromUser) {
		activity.loadCollaborations();
	}

	@Override
	public void onLoadMore() {
		activity.loadCollaborations();
	}

	@Override
	public void onUpdateRefreshTime() {
		activity.listView.setRefreshTime(DateFormatter.format(activity.lastRefreshTime));
	}
}
