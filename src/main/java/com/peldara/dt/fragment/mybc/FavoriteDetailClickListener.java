/*
 * Opens a favourite's web detail page. A tap starts WebCropImageActivity_ with a url extra, built
 * from a fixed detail address plus the product's openiid, and a title extra from the detail string
 * resource.
 */
package com.peldara.dt.fragment.mybc;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.R;
import com.peldara.shop.WebCropImageActivity_;
import com.peldara.dt.model2.Product;

final class FavoriteDetailClickListener implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    private final Product item;

    FavoriteDetailClickListener(FavoriteListAdapter adapterfinal,
            Product product) {
        this.adapter = adapterfinal;
        this.item = product;
    }

    @Override
    public final void onClick(View v) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        // The explicit class chooses the target, so the ACTION_VIEW action does not decide which
        // activity opens.
        it.setClass(adapter.fragment.activity, WebCropImageActivity_.class);
        it.putExtra("url",
                "http://www.shop.example/mobile/detail.htm?method=bcdetail&openiid="
                        + this.item.getOpenIid());
        it.putExtra("title", this.adapter.fragment.getString(R.string.detail));
        adapter.fragment.activity.startActivity(it);
    }
}
