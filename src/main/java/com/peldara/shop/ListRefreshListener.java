package com.peldara.shop;

import android.widget.GridView;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh callbacks for the list grid.
 */
final class ListRefreshListener
    implements o<GridView>
{

    final SysItemListActivity activity;

    ListRefreshListener(SysItemListActivity sysitemlistactivity)
    {
        activity = sysitemlistactivity;
    }

    @Override
    public final void a(PullToRefreshBase<GridView> pulltorefreshbase)
    {
        // access$4100 runs before loadItems. The second callback below calls only loadItems.
        SysItemListActivity.access$4100(activity);
        activity.loadItems();
        // lastRefreshTime is read right after loadItems is called.
        String s = (new StringBuilder("\u4E0A\u6B21\u66F4\u65B0\u65F6\u95F4\uFF1A")).append(DateFormatter.format(activity.lastRefreshTime)).toString();
        pulltorefreshbase.i().a(s);
    }

    @Override
    public final void a()
    {
        activity.loadItems();
    }
}
