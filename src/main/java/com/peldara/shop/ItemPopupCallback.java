/*
 * Handles the two buttons of the product popup that SearchItemClickListener opens, acting on the
 * search activity's currentItem. Confirm requests the item's detail, which is the same call
 * CartAddClickListener makes; cancel opens the item's link URL in WebViewActivity_ under the
 * detail title.
 */
package com.peldara.shop;

import android.content.Intent;
import android.widget.Toast;

import com.peldara.dt.component.ConfirmCancelCallback;
import com.peldara.dt.util.ToastUtil;

/**
 * 弹出窗口回调
 */
final class ItemPopupCallback implements ConfirmCancelCallback {
    final SearchItemClickListener owner;

    ItemPopupCallback(SearchItemClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onConfirm() {
        // currentItem is read at click time rather than captured, so both actions first check it
        // for null and only show a toast in that case.
        if (owner.activity.currentItem == null) {
            ToastUtil.makeText(owner.activity.activity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
            return;
        }
        owner.activity.requestItemDetail(owner.activity.currentItem);
    }

    @Override
    public final void onCancel() {
        if (owner.activity.currentItem == null) {
            ToastUtil.makeText(owner.activity.activity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(owner.activity.activity, WebViewActivity_.class);
        intent.putExtra("url", owner.activity.currentItem.getLinkUrl());
        intent.putExtra("title", owner.activity.getString(R.string.action_detail));
        owner.activity.activity.startActivity(intent);
    }
}
