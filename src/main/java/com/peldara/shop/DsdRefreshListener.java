/*
 * Connects pull-to-refresh events on the MyDsdActivity list to its loadItems. A refresh first
 * resets pageIndex to 1 so loading starts again from the first page, while load-more calls
 * loadItems with pageIndex as it stands. The header's time is formatted from lastRefreshTime.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class DsdRefreshListener implements RefreshListener {
    private final MyDsdActivity activity;
    DsdRefreshListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        this.activity.loadItems();
    }

    @Override
    public void onRefresh(boolean fromHeader) {
        activity.pageIndex = 1;
        this.activity.loadItems();
    }

    @Override
    public void onUpdateRefreshTime() {
        this.activity.listView.setRefreshTime(DateFormatter.format(this.activity.lastRefreshTime));
    }
}
