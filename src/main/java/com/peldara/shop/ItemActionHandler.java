/*
 * Action callback for a product chosen in MyDsdActivity, and both actions read the activity's
 * selectedItem, so that field must be set before either click. The primary action opens
 * ItemEditActivity_ with the item's id, title and description. The secondary action only shows a
 * yes/no delete confirmation dialog with request code 200 and deletes nothing itself.
 */
package com.peldara.shop;

import android.content.Intent;

import com.peldara.dt.component.ActionCallback;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class ItemActionHandler implements ActionCallback {
    private final MyDsdActivity activity;
    ItemActionHandler(MyDsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity.activity, ItemEditActivity_.class);
        intent.putExtra("itemid", activity.selectedItem.getItemId());
        intent.putExtra("title", activity.selectedItem.getTitle());
        intent.putExtra("description", activity.selectedItem.getDescription());
        activity.activity.startActivity(intent);
    }

    @Override
    public void onSecondaryClick() {
        SimpleDialogFragment.createBuilder(activity.activity,
                activity.getSupportFragmentManager()).setTitle("提示")
                .setMessage((CharSequence) "确定删除此商品吗？").setRequestCode(200)
                .setPositiveButtonText(R.string.btn_positive_yes)
                .setNegativeButtonText(R.string.btn_positive_no)
                .show();
    }
}
