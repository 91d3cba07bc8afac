/*
 * Connects the home grid's pull gestures to loading. Pulling up requests the next item page.
 * Pulling down resets the page index and reloads the home data.
 */
package com.peldara.dt.fragment;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HomePullToRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<HeaderGridView>
{
    final HomeFragment fragment;

    HomePullToRefreshListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView)
    {
        this.fragment.requestItemPage();
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView)
    {
        this.fragment.resetPageIndex();
        this.fragment.requestHomeData();
        // The label shows lastRefreshDate as it is read right after the reload request is made.
        String label = "上次更新时间：" + DateFormatter.format(this.fragment.lastRefreshDate);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
