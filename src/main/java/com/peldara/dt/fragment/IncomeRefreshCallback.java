/*
 * Connects the income list's refresh control to its IncomeFragment. Each refresh, manual or
 * automatic, reloads income and then pending data; load-more does nothing; and the header time
 * shows lastRefresh formatted.
 */
package com.peldara.dt.fragment;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class IncomeRefreshCallback implements RefreshListener {
	final IncomeFragment fragment;

	IncomeRefreshCallback(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh(boolean automatic) {
		fragment.loadIncome();
		fragment.loadPending();
	}

	@Override
	public void onUpdateRefreshTime() {
		fragment.listView.setRefreshTime(DateFormatter.format(fragment.lastRefresh));
	}
}
