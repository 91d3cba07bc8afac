/*
 * Answers the item list's confirm/cancel dialog for the activity's selected product. Confirm buys
 * the product; cancel opens its link in the web view screen. Both show a short toast and stop when
 * nothing is selected.
 */
package com.peldara.shop;

import android.content.Intent;
import android.widget.Toast;

import com.peldara.dt.component.ConfirmCancelCallback;
import com.peldara.dt.util.ToastUtil;

/**
 * 商品选择后执行事件
 */
final class SysItemListItemActionHandler implements ConfirmCancelCallback {
    final SysItemListActivity activity;

    SysItemListItemActionHandler(SysItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (activity.selectedItem == null) {
            ToastUtil.makeText(activity.self, "未选择商品~~~", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.purchaseItem(activity.selectedItem);
    }

    @Override
    public final void onCancel() {
        if (activity.selectedItem == null) {
            ToastUtil.makeText(activity.self, "未选择商品~~~", Toast.LENGTH_SHORT).show();
            return;
        }
        /* 查看详情 */
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setClass makes the intent explicit, so WebViewActivity_ opens whatever else could handle
        // ACTION_VIEW; url and title travel as extras.
        intent.setClass(activity.self, WebViewActivity_.class);
        intent.putExtra("url", activity.selectedItem.getLinkUrl());
        intent.putExtra("title", activity.getString(R.string.action_detail));
        activity.self.startActivity(intent);
    }
}
