/*
 * Click handler that SearchResultAdapter attaches to a product's add button; a click asks the
 * adapter's search activity to request that product's details.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

final class CartAddClickListener implements View.OnClickListener {
    final SearchResultAdapter owner;
    private final Product item;

    CartAddClickListener(SearchResultAdapter adapter, Product item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View button) {
        owner.activity.requestItemDetail(item);
    }
}
