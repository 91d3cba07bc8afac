/*
 * Callbacks for the product detail popup, acting on the product that HomeProductClickListener
 * stored in the fragment. Confirm submits that product through submitItem. Cancel opens the
 * product's link URL in the web view, titled from a string resource. When no product is stored,
 * both show the same toast instead.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.component.ConfirmCancelCallback;
import com.peldara.dt.util.ToastUtil;

final class ProductPopupListener
    implements ConfirmCancelCallback
{
    final HomeProductClickListener listener;

    ProductPopupListener(HomeProductClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onCancel()
    {
        if (this.listener.fragment.productAdapter == null)
        {
            ToastUtil.makeText(this.listener.fragment.mainActivity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Unlike the home menu launches, this one sets no transition animation.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setClass(this.listener.fragment.mainActivity, WebViewActivity_.class);
            intent.putExtra("url", this.listener.fragment.productAdapter.getLinkUrl());
            intent.putExtra("title", this.listener.fragment.getString(2131034287));
            this.listener.fragment.mainActivity.startActivity(intent);
        }
    }

    @Override
    public final void onConfirm()
    {
        if (this.listener.fragment.productAdapter == null)
        {
            ToastUtil.makeText(this.listener.fragment.mainActivity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
        }
        else
        {
            this.listener.fragment.submitItem(this.listener.fragment.productAdapter);
        }
    }
}
