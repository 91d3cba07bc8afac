/*
 * Built by SearchResultProductAdapter for one row whose product is not yet added; a click asks the
 * adapter's owning activity to show the item menu for that product.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

/**
 * 添加商品至小店按钮点击的响应程序
 */
final class SearchResultAddToShopClickListener implements View.OnClickListener {

    final SearchResultProductAdapter adapter;

    private final Product product;

    SearchResultAddToShopClickListener(SearchResultProductAdapter paramAdapter, Product p) {
        adapter = paramAdapter;
        product = p;
    }

    @Override
    public final void onClick(View view) {
        adapter.owner.showItemMenu(product);
    }
}
