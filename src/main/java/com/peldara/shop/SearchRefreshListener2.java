package com.peldara.shop;

import android.widget.GridView;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.o;

/**
 * 列表刷新与加载的响应程序
 */
final class SearchRefreshListener2 implements o<GridView> {

    final SysItemSearchResultActivity owner;

    SearchRefreshListener2(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    /**
     * This overload resets paging before loading. The no-argument one below loads without a reset.
     */
    @Override
    public final void a(PullToRefreshBase<GridView> paramPullToRefreshBase) {
        owner.resetPage();
        owner.loadPage();
        // The label uses owner.lastRefreshDate as it is when this line runs.
        String label = "上次更新时间：" + DateFormatter.format(owner.lastRefreshDate);
        paramPullToRefreshBase.i().a(label);
    }

    @Override
    public final void a() {
        owner.loadPage();
    }
}
