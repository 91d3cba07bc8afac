/*
 * On a tap, records the bound Product in FootprintStore and then opens its detail view through
 * TaobaoDetailHelper, passing that product's open id, commission, commission rate and adv uid,
 * with the context reached through the adapter's activity.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

final class AddItemClickListener
    implements android.view.View.OnClickListener
{

    final BCIndexAdapter adapter;
    private final Product item;

    AddItemClickListener(BCIndexAdapter bcindexadapter, Product product)
    {
        super();
        adapter = bcindexadapter;
        item = product;
    }

    @Override
    public final void onClick(View view)
    {
        FootprintStore.add(item);
        TaobaoDetailHelper.showItemDetail(adapter.activity.activity, item.getOpenIid(), item.getCommission(), item.getCommissionRate(), item.getAdvUid());
    }
}
