/*
 * Click handler set on a product's add button by HomeProductAdapter. A click passes that row's
 * product to the adapter's fragment through submitItem.
 */
package com.peldara.dt.fragment;

import android.view.View;

import com.peldara.dt.model2.Product;

final class AddToShopClickListener
    implements View.OnClickListener
{
    final HomeProductAdapter adapter;
    private final Product item;

    AddToShopClickListener(HomeProductAdapter adapter, Product item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.fragment.submitItem(this.item);
    }
}
