/*
 * Click handler for a BCIndexAdapter product: it first records the product in FootprintStore, then
 * opens its detail through TaobaoDetailHelper, passing the product's getOpenIid, getCommission,
 * getCommissionRate and getAdvUid values.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

final class ItemAddClickListener implements View.OnClickListener {
    final BCIndexAdapter owner;
    private final Product item;

    ItemAddClickListener(BCIndexAdapter adapter, Product item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View button) {
        FootprintStore.add(item);
        TaobaoDetailHelper.showItemDetail(owner.activity.activity, item.getOpenIid(), item.getCommission(), item.getCommissionRate(), item.getAdvUid());
    }
}
