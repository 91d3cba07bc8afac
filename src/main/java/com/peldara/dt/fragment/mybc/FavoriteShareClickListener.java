/*
 * Handles a tap on a favourite row's product name. Like the image and the collect button, it adds
 * the product to FootprintStore and opens its detail through showItemDetail with openiid,
 * commission, commission rate and advertiser id.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

final class FavoriteShareClickListener implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    private final Product item;

    FavoriteShareClickListener(FavoriteListAdapter adapterfinal, Product product) {
        this.adapter = adapterfinal;
        this.item = product;
    }

    @Override
    public final void onClick(View v) {
        FootprintStore.add(this.item);
        TaobaoDetailHelper.showItemDetail(adapter.fragment.activity, this.item.getOpenIid(),
                this.item.getCommission(), this.item.getCommissionRate(),
                this.item.getAdvUid());
    }
}
