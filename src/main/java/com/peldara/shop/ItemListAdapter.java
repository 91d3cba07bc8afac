/*
 * List adapter for MyDsdActivity that fills each adapter_item_list row from a Product and wires
 * the row's four buttons. The edit, web and promote listeners are built for each row with that
 * row's data, while the delete listener only opens the confirmation dialog. Price and commission
 * are shown with a fullwidth yen sign in front.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class ItemListAdapter extends QuickAdapter {

    final MyDsdActivity activity;
    ItemListAdapter(MyDsdActivity activity, Context context) {
        super(context, R.layout.adapter_item_list);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseAdapterHelper holder, Object item) {
        final BaseAdapterHelper vh = holder;
        final Product product = (Product) item;

        final Long itemId = product.getItemId();
        final Float price = product.getPrice();
        final Float wPrice = product.getCouponPrice();
        final String linkUrl = product.getLinkUrl();
        final String advDesc = product.getAdvDesc();
        final String title = product.getTitle();
        final String imageUrl = product.getImageUrl();
        // This string is built before the check below, so the promote screen receives it even when
        // the row's label shows the fallback text. A null commission gives the yen sign followed
        // by "null".
        final String commission = "\uffe5" + product.getCommission();
        vh.setText(R.id.product_name, title);
        if (product.getCommission() != null && product.getCommission() > 0) {
            vh.setText(R.id.product_commission, commission);
        } else {
            vh.setText(R.id.product_commission, "不详");
        }
        final String priceStr;

        // A positive coupon price is shown instead of the regular price. For example, coupon 0 and
        // price 19.9 show the yen sign followed by 19.9, and a null regular price prints as
        // "null".
        if (wPrice != null && wPrice > 0) {
            priceStr = "\uffe5" + wPrice;
        } else {
            priceStr = "\uffe5" + price;
        }
        final View statusPanel = vh.getView(R.id.product_status_panel);
        // The status panel is hidden only for status 1; any other status shows it.
        if (1 == product.getStatus()) {
            statusPanel.setVisibility(View.GONE);
        } else {
            statusPanel.setVisibility(View.VISIBLE);
        }
        vh.setText(R.id.product_price, priceStr);
        vh.setText(R.id.product_desc, advDesc);
        final NetworkImageView iv = (NetworkImageView) vh.getView(R.id.network_image);
        iv.displayImage2(imageUrl, 2);
        iv.setTag("item_" + product.getItemId());

        final View deleteBtn = vh.getView(R.id.product_delete_img);
        final View editBtn = vh.getView(R.id.product_edit_img);
        final View webBtn = vh.getView(R.id.product_web_img);
        final View promotionBtn = vh.getView(R.id.product_tuiguang_img);

        // New listeners are set on every bind, so a reused row's buttons act on the product now
        // shown in it.
        editBtn.setOnClickListener(new ItemEditClickListener(this, product));
        deleteBtn.setOnClickListener(new ItemDeleteClickListener(this));
        webBtn.setOnClickListener(new ItemWebClickListener(this, linkUrl));
        promotionBtn.setOnClickListener(new ItemPromoteClickListener(this, itemId, title, imageUrl, advDesc, priceStr, linkUrl, commission));
    }
}
