/*
 * Click listener for a row's delete button that shows a yes/no delete confirmation dialog with
 * request code 200 on the adapter's activity. The tapped product is not passed along, and
 * ItemDeleteResponseHandler later removes the activity's selectedItem.
 */
package com.peldara.shop;

import android.view.View;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class ItemDeleteClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    ItemDeleteClickListener(ItemListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        SimpleDialogFragment.createBuilder(adapter.activity.activity,
                adapter.activity.getSupportFragmentManager()).setTitle("提示")
                .setMessage((CharSequence) "确定删除此商品吗？").setRequestCode(200)
                .setPositiveButtonText(R.string.btn_positive_yes)
                .setNegativeButtonText(R.string.btn_positive_no)
                .show();
    }
}
