/*
 * Handles a tap on a favourite row's collect button. It records the product in FootprintStore,
 * which BCZujiFragment lists, then opens the item detail through showItemDetail with the openiid,
 * commission, commission rate and advertiser id.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

final class FavoriteCartClickListener implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    private final Product item;

    FavoriteCartClickListener(FavoriteListAdapter adapterfinal, Product product) {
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
