/*
 * Click listener for a row's web button that opens WebViewActivity_ on the product link URL
 * captured when the row was bound. The screen is titled with the product base-info string and
 * opens with a zoom transition.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

final class ItemWebClickListener implements View.OnClickListener {
    private final String url;
    final ItemListAdapter adapter;
    ItemWebClickListener(ItemListAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(adapter.activity.activity, WebViewActivity_.class);
        intent.putExtra("url", this.url);
        intent.putExtra("title", adapter.activity.activity.getString(R.string.dt_product_base_info));
        adapter.activity.activity.startActivity(intent);
        adapter.activity.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
