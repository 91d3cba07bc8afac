/*
 * Pull-to-refresh callbacks for the SysItemListActivity grid: pulling down calls onFilterChanged,
 * then requestItems, and sets the last-updated label; pulling up only calls requestItems.
 */
package com.peldara.shop;

import android.widget.GridView;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ListRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<GridView>
{

    final SysItemListActivity activity;

    ListRefreshListener(SysItemListActivity sysitemlistactivity)
    {
        activity = sysitemlistactivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<GridView> pulltorefreshbase)
    {
        activity.onFilterChanged();
        activity.requestItems();
        // The label is a fixed prefix plus lastRefreshTime formatted by DateFormatter, read after
        // requestItems has been called.
        String s = (new StringBuilder("\u4E0A\u6B21\u66F4\u65B0\u65F6\u95F4\uFF1A")).append(DateFormatter.format(activity.lastRefreshTime)).toString();
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(s);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        activity.requestItems();
    }
}
