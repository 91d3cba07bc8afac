package com.peldara.shop;

import android.widget.GridView;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh callbacks for the index grid.
 */
final class IndexRefreshListener
    implements o<GridView>
{

    final SysItemIndexActivity activity;

    IndexRefreshListener(SysItemIndexActivity sysitemindexactivity)
    {
        activity = sysitemindexactivity;
    }

    @Override
    public final void a(PullToRefreshBase<GridView> pulltorefreshbase)
    {
        // access$4700 runs before loadItems. The second callback below calls only loadItems.
        SysItemIndexActivity.access$4700(activity);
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
