/*
 * Opens a product's detail page in WebCropImageActivity_ from the BCIndexAdapter list. The detail
 * URL and the view_detail title string are passed as the url and title intent extras.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

import com.peldara.dt.model2.Product;

/**
 * 点击打开详情
 */
final class OpenDetailClickListener implements View.OnClickListener {

    final BCIndexAdapter owner;

    private final Product product;

    OpenDetailClickListener(BCIndexAdapter adapter, Product p) {
        owner = adapter;
        product = p;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(owner.activity.activity, WebCropImageActivity_.class);
        // Only the openiid parameter changes from one product to the next; the rest of the URL is
        // fixed.
        intent.putExtra("url", "http://shop.example/mobile/detail.htm?"
            + "method=bcdetail&openiid=" + product.getOpenIid());
        intent.putExtra("title", owner.activity.getString(R.string.view_detail));
        owner.activity.activity.startActivity(intent);
    }
}
