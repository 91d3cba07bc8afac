/*
 * Clears the saved search history by emptying the stored history string and the activity's
 * adapter, then swaps the views so the empty placeholder shows instead of the list, and confirms
 * with a toast.
 */
package com.peldara.shop;

import android.view.View;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;

/**
 * 清除搜索历史记录
 */
final class ClearHistoryClickListener implements View.OnClickListener {
    final SysItemSearchActivity activity;
    private final View emptyView;
    private final View listView;

    ClearHistoryClickListener(SysItemSearchActivity activity, View textView, View listView) {
        this.activity = activity;
        this.emptyView = textView;
        this.listView = listView;
    }

    @Override
    public final void onClick(final View button) {
        activity.searchHistory.setSearchHistory("");
        activity.adapter.clear();
        // Without this notify, the list would keep drawing the removed entries.
        activity.adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        ToastUtil.makeText(activity.activity, "已清空搜索历史~~", Toast.LENGTH_SHORT).show();
    }
}
