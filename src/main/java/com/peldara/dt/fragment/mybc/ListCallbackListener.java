/*
 * Connects the favourites list's pull gestures to BCShoucangFragment's paging.
 */
package com.peldara.dt.fragment.mybc;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class ListCallbackListener implements RefreshListener {
    final BCShoucangFragment fragment;

    ListCallbackListener(BCShoucangFragment fragmentfinal) {
        this.fragment = fragmentfinal;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadPage();
    }

    @Override
    public final void onRefresh(boolean pullDown) {
        // A refresh scrolls to the top and resets pageIndex to 1, so loadPage fetches the first
        // page, which parseListResult uses to replace the list; pullDown is not used.
        fragment.listView.setSelection(0);
        fragment.pageIndex = 1;
        this.fragment.loadPage();
    }

    @Override
    public final void onUpdateRefreshTime() {
        // lastUpdateTime changes only when a non-empty first page arrives.
        fragment.listView.setRefreshTime(DateFormatter
                .format(fragment.lastUpdateTime));
    }
}
