/*
 * Connects the pull-to-refresh grid's two gestures to the search result activity. Pulling down
 * restarts paging and stamps the last-updated label. Pulling up loads the next page.
 */
package com.peldara.shop;

import android.widget.GridView;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新与加载的响应程序
 */
final class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    /**
     * The activity whose paging state and loader both callbacks drive.
     */
    final SysItemSearchResultActivity owner;

    SearchResultRefreshListener(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    /**
     * This callback resets paging before loading. The pull-up one below loads without a reset.
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<GridView> paramPullToRefreshBase) {
        owner.resetPage();
        owner.loadPage();
        // The label reads owner.lastRefreshDate as it stands once loadPage has returned.
        String label = "上次更新时间：" + DateFormatter.format(owner.lastRefreshDate);
        paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        owner.loadPage();
    }
}
