/*
 * Click listener for a row's detail button. It starts WebCropImageActivity_ with an explicit
 * class, passing a detail page address built from the product's open id as "url" and a fixed
 * string resource as "title".
 */
package com.peldara.dt.fragment.mybc;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.WebCropImageActivity_;
import com.peldara.dt.model2.Product;

final class ZujiDetailOpenListener implements android.view.View.OnClickListener {
    ZujiDetailOpenListener(ZujiListAdapter zujilistadapter, Product product){
        super();
        adapter = zujilistadapter;
        item = product;
    }

    @Override
    public final void onClick(View view)
    {
        // The VIEW action stays on the intent, but setClass makes it explicit, so only that one
        // activity receives it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(adapter.fragment.activity, WebCropImageActivity_.class);
        intent.putExtra("url", "http://www.shop.example/mobile/detail.htm?method=bcdetail&openiid=" + item.getOpenIid());
        intent.putExtra("title", adapter.fragment.getString(2131034287));
        adapter.fragment.activity.startActivity(intent);
    }

    final ZujiListAdapter adapter;
    private final Product item;
}
