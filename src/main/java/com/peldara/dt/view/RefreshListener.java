package com.peldara.dt.view;

/**
 * Callbacks of an XListView.
 */
public interface RefreshListener {
	/**
	 * A refresh has started: fromHeader is true when the user pulled the header down, false when
	 * the code called startRefresh.
	 */
	void onRefresh(boolean fromHeader);

	/**
	 * The list was scrolled to its end while load-more is enabled.
	 */
	void onLoadMore();

	/**
	 * The header has come into view; the listener passes the time to show to setRefreshTime.
	 */
	void onUpdateRefreshTime();
}
