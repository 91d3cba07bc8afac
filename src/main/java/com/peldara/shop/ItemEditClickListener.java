/*
 * Click listener for a row's edit button. It stores its product as the activity's selectedItem,
 * then opens ItemEditActivity_ with that product's id, title and description. Setting selectedItem
 * first keeps it pointing at the product being edited, which ItemActionHandler and
 * ItemDeleteResponseHandler also read.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

import com.peldara.dt.model2.Product;

final class ItemEditClickListener implements View.OnClickListener {
    private final Product item;
    final ItemListAdapter adapter;
    ItemEditClickListener(ItemListAdapter adapter, Product item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.selectedItem = this.item;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(adapter.activity.activity, ItemEditActivity_.class);
        intent.putExtra("itemid", adapter.activity.selectedItem.getItemId());
        intent.putExtra("title", adapter.activity.selectedItem.getTitle());
        intent.putExtra("description", adapter.activity.selectedItem.getDescription());
        adapter.activity.activity.startActivity(intent);
    }
}
