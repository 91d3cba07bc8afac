/*
 * On a tap, hands the bound Product to purchaseItem on the activity reached through the
 * SysItemListAdapter, so each row's listener carries its own product.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

final class AddToShopClickListener
    implements android.view.View.OnClickListener
{

    final SysItemListAdapter listAdapter;
    private final Product item;

    AddToShopClickListener(SysItemListAdapter itemlistadapter2, Product product)
    {
        super();
        listAdapter = itemlistadapter2;
        item = product;
    }

    @Override
    public final void onClick(View view)
    {
        listAdapter.activity.purchaseItem(item);
    }
}
