/*
 * Click listener for one button in a ZujiListAdapter row. It first records the product in
 * FootprintStore, then opens its detail page through the detail helper, passing the open id,
 * commission, commission rate and getAdvUid value.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.TaobaoDetailHelper;

final class ZujiButtonClickListener implements android.view.View.OnClickListener {
    ZujiButtonClickListener(ZujiListAdapter zujilistadapter, Product product){
        super();
        adapter = zujilistadapter;
        item = product;
    }

    @Override
    public final void onClick(View view)
    {
        FootprintStore.add(item);
        TaobaoDetailHelper.showItemDetail(adapter.fragment.activity, item.getOpenIid(), item.getCommission(), item.getCommissionRate(), item.getAdvUid());
    }

    final ZujiListAdapter adapter;
    private final Product item;
}
