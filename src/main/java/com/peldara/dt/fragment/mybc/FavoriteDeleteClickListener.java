/*
 * Forwards a tap on a favourite row's delete button to BCShoucangFragment.deleteFavorite with that
 * row's product, which asks the server to remove it.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

import com.peldara.dt.model2.Product;

final class FavoriteDeleteClickListener implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    private final Product item;

    FavoriteDeleteClickListener(FavoriteListAdapter adapterfinal,
            Product product) {
        this.adapter = adapterfinal;
        this.item = product;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.fragment.deleteFavorite(this.item);
    }
}
