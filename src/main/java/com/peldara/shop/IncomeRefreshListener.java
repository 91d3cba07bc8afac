/*
 * Connects pull-to-refresh events on the MyIncomeListActivity list to loadIncomes. A refresh first
 * resets pageIndex to 1, and load-more calls loadIncomes with the index as it stands. The header's
 * time is formatted from startTime.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class IncomeRefreshListener implements RefreshListener {
    private final MyIncomeListActivity activity;
    IncomeRefreshListener(MyIncomeListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        this.activity.loadIncomes();
    }

    @Override
    public void onRefresh(boolean fromHeader) {
        activity.pageIndex = 1;
        this.activity.loadIncomes();
    }

    @Override
    public void onUpdateRefreshTime() {
        this.activity.listView.setRefreshTime(DateFormatter.format(this.activity.startTime));
    }
}
