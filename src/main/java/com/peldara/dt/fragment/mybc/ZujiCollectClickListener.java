/*
 * Click listener that the adapter sets on a row's collect button only when the product is not yet
 * collected; it passes that product to the fragment's collectItem.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

import com.peldara.dt.model2.Product;

final class ZujiCollectClickListener implements android.view.View.OnClickListener {
    ZujiCollectClickListener(ZujiListAdapter zujilistadapter, Product product){
        super();
        adapter = zujilistadapter;
        item = product;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.fragment.collectItem(item);
    }

    final ZujiListAdapter adapter;

    private final Product item;
}
