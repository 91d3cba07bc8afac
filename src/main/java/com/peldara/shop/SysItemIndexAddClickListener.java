/*
 * Click handler for a row's add button. It passes the product it was built with to submitItem on
 * the adapter's SysItemIndexActivity.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

final class SysItemIndexAddClickListener implements View.OnClickListener {
    final SysItemIndexAdapter adapter;
    private final Product item;

    SysItemIndexAddClickListener(SysItemIndexAdapter sysitemindexadapter, Product product) {
        adapter = sysitemindexadapter;
        item = product;
    }

    public final void onClick(View view) {
        adapter.activity.submitItem(item);
    }

}
