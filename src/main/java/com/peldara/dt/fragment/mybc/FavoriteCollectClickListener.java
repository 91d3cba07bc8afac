/*
 * Handles a tap on a favourite row's product image the same way as the collect button. The product
 * is added to FootprintStore for the footprint list, then showItemDetail opens it with openiid,
 * commission, commission rate and advertiser id.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

final class FavoriteCollectClickListener implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    private final Product item;

    FavoriteCollectClickListener(FavoriteListAdapter adapterfinal,
            Product product) {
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
