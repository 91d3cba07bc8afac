/*
 * Handles the two buttons of a confirm/cancel prompt about SysItemSearchResultActivity's
 * selectedItem. Confirm opens the item menu for it. Cancel opens its link URL in WebViewActivity_
 * with the view_detail title. Both show a "no product selected" toast when nothing is selected.
 */
package com.peldara.shop;

import android.content.Intent;
import android.widget.Toast;

import com.peldara.dt.component.ConfirmCancelCallback;
import com.peldara.dt.util.ToastUtil;

/**
 * 商品操作事件监听
 */
final class ProductActionListener implements ConfirmCancelCallback {

    final SysItemSearchResultActivity owner;

    ProductActionListener(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    @Override
    public final void onConfirm() {
        // selectedItem is read when the button is pressed, not when the listener was built, so it
        // reflects the latest selection.
        if (owner.selectedItem == null) {
            ToastUtil.makeText(owner.self, "未选择商品~~~", Toast.LENGTH_SHORT).show();
        } else {
            owner.showItemMenu(owner.selectedItem);
        }
    }

    @Override
    public final void onCancel() {
        if (owner.selectedItem == null) {
            ToastUtil.makeText(owner.self, "未选择商品~~~", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(owner.self, WebViewActivity_.class);
            intent.putExtra("url", owner.selectedItem.getLinkUrl());
            intent.putExtra("title", owner.getString(R.string.view_detail));
            owner.self.startActivity(intent);
        }
    }
}
