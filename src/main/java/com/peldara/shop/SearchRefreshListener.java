/*
 * Pull-to-refresh listener for the search result grid. Pulling up calls loadPage directly, while
 * pulling down resets the page index first and then updates the last-updated label.
 */
package com.peldara.shop;

import android.widget.GridView;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final SysItemSearchActivity activity;

    SearchRefreshListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * This callback loads the next data without resetting paging.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadPage();
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        // Resetting before loadPage makes the pull-down reload start from the reset index instead
        // of continuing from the current page.
        SysItemSearchActivity.resetPageIndex(activity);
        activity.loadPage();
        // The label text is built from the activity's createdAt, formatted by DateFormatter.
        String label = "上次更新时间：" + DateFormatter.format(activity.createdAt);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
