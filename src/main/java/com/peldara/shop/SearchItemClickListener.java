/*
 * Handles a tap on a search result: it hides the keyboard, records the tapped product as
 * currentItem and toggles a bottom popup for it. The popup is created once, kept in progressDialog
 * and reused on later taps, each time bound to the current product with a fresh ItemPopupCallback.
 */
package com.peldara.shop;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * 查询结果列表
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SysItemSearchActivity activity;

    SearchItemClickListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> list, final View view, final int i, final long l) {
        if (i >= 0) {
            activity.hideSoftInput(view);
            activity.currentItem = activity.resultAdapter.getItem(i);

            // 弹出窗口
            if (activity.progressDialog == null) {
                activity.progressDialog = SysItemSearchActivity.createDetailPopup(activity);
            }
            // A tap while the popup is showing only closes it. currentItem has already been
            // updated, so it still points at the newly tapped row.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            } else {
                activity.progressDialog.bindProduct(activity.currentItem);
                activity.progressDialog.setListener(new ItemPopupCallback(this));
                activity.progressDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                activity.progressDialog.update();
            }
        }
    }
}
