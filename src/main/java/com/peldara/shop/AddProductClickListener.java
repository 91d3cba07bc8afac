/*
 * Handles a tap on a product row in BCIndexAdapter. It first records the product with
 * FootprintStore. It then opens the product's detail through TaobaoDetailHelper, passing the owner
 * activity, open IID, commission, commission rate and advertiser UID.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

/**
 * 点击时记录足迹并打开商品详情
 */
final class AddProductClickListener implements View.OnClickListener {

    final BCIndexAdapter owner;

    private final Product product;

    AddProductClickListener(BCIndexAdapter adapter, Product p) {
        owner = adapter;
        product = p;
    }

    @Override
    public final void onClick(View view) {
        // The footprint is written before the detail opens, on every tap.
        FootprintStore.add(product);
        TaobaoDetailHelper.showItemDetail(owner.activity.activity, product.getOpenIid(),
            product.getCommission(), product.getCommissionRate(), product.getAdvUid());
    }
}
