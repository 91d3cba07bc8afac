/*
 * Handles the two answers of a confirm/cancel prompt about activity.selectedItem. Confirm submits
 * the item through submitItemAction, and cancel opens its link in WebViewActivity_. With no
 * selected item, both answers only show a short toast.
 */
package com.peldara.shop;

import android.content.Intent;
import android.widget.Toast;

import com.peldara.dt.component.ConfirmCancelCallback;
import com.peldara.dt.util.ToastUtil;

final class SysItemIndex1ProductActionListener implements ConfirmCancelCallback {
    final SysItemIndex1Activity activity;
    SysItemIndex1ProductActionListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    @Override
    public final void onCancel() {
        if (activity.selectedItem == null)
            ToastUtil.makeText(activity.thisActivity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
        else
        {
            // The intent carries the product's linkUrl under url and the app name under title, and
            // starts from thisActivity.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setClass(activity.thisActivity, WebViewActivity_.class);
            intent.putExtra("url", activity.selectedItem.getLinkUrl());
            intent.putExtra("title", activity.getString(R.string.app_name));
            activity.thisActivity.startActivity(intent);
        }
    }

    @Override
    public final void onConfirm() {
        if (activity.selectedItem == null)
            ToastUtil.makeText(activity.thisActivity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
        else
            activity.submitItemAction(activity.selectedItem);
    }

}
