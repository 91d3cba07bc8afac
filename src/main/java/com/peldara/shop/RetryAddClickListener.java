/*
 * On tap, passes the product fixed at construction to owner.activity.submitItem. Because the
 * product is fixed, each row needs its own listener.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

/**
 * 提交商品的点击响应
 */
final class RetryAddClickListener implements View.OnClickListener {

    final BCIndexAdapter owner;

    private final Product product;

    RetryAddClickListener(BCIndexAdapter adapter, Product p) {
        owner = adapter;
        product = p;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.submitItem(product);
    }
}
