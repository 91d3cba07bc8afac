/*
 * Connects the pull-to-refresh grid to the activity's paging. Pulling up loads the next page as
 * is, while pulling down first resets the page index through the activity's static helper.
 */
package com.peldara.shop;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both callbacks call loadNextPage. The pull-down one also passes the pull view a label built from
 * lastRefreshTime through DateFormatter.
 */
final class SysItemIndex1RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final SysItemIndex1Activity activity;
    SysItemIndex1RefreshListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadNextPage();
    }

    public final void onPullDownToRefresh(PullToRefreshBase<GridView> pulltorefreshbase) {
        com.peldara.shop.SysItemIndex1Activity.resetPageIndex(activity);
        activity.loadNextPage();
        // The label is built after loadNextPage is called, from whatever lastRefreshTime holds at
        // that moment.
        String label = (new StringBuilder("\u4E0A\u6B21\u66F4\u65B0\u65F6\u95F4\uFF1A")).append(com.peldara.dt.util.DateFormatter.format(activity.lastRefreshTime)).toString();
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

}
