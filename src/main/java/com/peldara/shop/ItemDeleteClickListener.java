package com.peldara.shop;

import android.view.View;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class ItemDeleteClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    ItemDeleteClickListener(ItemListAdapter adapter) {
        this.adapter = adapter;
    }
    /**
     * Only asks for confirmation; this listener does not remove the product.
     */
    @Override
    public void onClick(View v) {
        ((eu.inmite.android.lib.dialogs.o) ((eu.inmite.android.lib.dialogs.a_2) SimpleDialogFragment.createBuilder(adapter.activity.activity,
                adapter.activity.getSupportFragmentManager()).a("提示")
                .a((CharSequence) "确定删除此商品吗？")).a(200))
                .e()
                .f()
                .c();
    }
}
