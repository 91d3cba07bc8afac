/*
 * Connects the list view's refresh events to BCZujiFragment. Pull-to-refresh and load-more both
 * call reloadList, and the displayed refresh time comes from formatting the fragment's
 * lastUpdateTime.
 */
package com.peldara.dt.fragment.mybc;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

/**
 * Refresh and load-more reload the list in the same way.
 */
final class ZujiRefreshListener implements RefreshListener {
    ZujiRefreshListener(BCZujiFragment bczujifragment){
        super();
        fragment = bczujifragment;
    }

    @Override
    public final void onLoadMore()
    {
        fragment.reloadList();
    }

    @Override
    public final void onRefresh(boolean flag)
    {
        // The flag is not read.
        fragment.reloadList();
    }

    @Override
    public final void onUpdateRefreshTime()
    {
        fragment.listView.setRefreshTime(DateFormatter.format(fragment.lastUpdateTime));
    }

    final BCZujiFragment fragment;
}
