/*
 * Click listener for a row's promote button that opens ItemTuiguangActivity_ with a zoom
 * transition and passes the row's product data as extras. The values are captured when the row is
 * bound, so they arrive as formatted there: price and commission already carry the currency sign.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

final class ItemPromoteClickListener implements View.OnClickListener {
    private final Long itemId;
    private final String title;
    private final String imageUrl;
    private final String advDesc;
    private final String price;
    private final String linkUrl;
    private final String commission;

    final ItemListAdapter adapter;
    ItemPromoteClickListener(ItemListAdapter adapter, Long itemId, String title, String imageUrl, String advDesc, String price, String linkUrl, String commission) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.advDesc = advDesc;
        this.price = price;
        this.linkUrl = linkUrl;
        this.commission = commission;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(adapter.activity.activity, ItemTuiguangActivity_.class);
        // The id is sent as a String, so a null id arrives as the text "null"; the other extras
        // are put as they are.
        intent.putExtra("itemid", String.valueOf(itemId));
        intent.putExtra("title", title);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("advdesc", advDesc);
        intent.putExtra("price", price);
        intent.putExtra("linkurl", linkUrl);
        intent.putExtra("commission", commission);
        adapter.activity.activity.startActivity(intent);
        // This is called right after startActivity so the zoom animations apply to this
        // transition.
        adapter.activity.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
