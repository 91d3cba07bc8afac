/*
 * Binds each product row of the DsdFragment list: title, commission, display price, description,
 * image and a status marker. It also wires edit, delete, link and promote buttons, each with a
 * listener that captures this row's product or its fields. The promote listener receives the same
 * price and commission strings that the row shows.
 */
package com.peldara.dt.fragment;

import android.content.Context;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class DsdProductAdapter extends QuickAdapter
{
    final DsdFragment fragment;

    DsdProductAdapter(DsdFragment fragment, Context context)
    {
        super(context, 2130903150);
        this.fragment = fragment;
    }

    @Override
    protected final void convert(BaseAdapterHelper holder, Object item)
    {
        Product product = (Product) item;
        Long itemId = product.getItemId();
        Float price = product.getPrice();
        Float couponPrice = product.getCouponPrice();
        String linkUrl = product.getLinkUrl();
        String advDesc = product.getAdvDesc();
        String title = product.getTitle();
        String imageUrl = product.getImageUrl();
        // Built before the commission check, so the promote listener gets this text even when the
        // row shows "不详" instead.
        String commission = "￥" + product.getCommission();
        holder.setText(2131230825, title);
        if (product.getCommission() != null && product.getCommission() > 0.0F)
        {
            holder.setText(2131230895, commission);
        }
        else
        {
            holder.setText(2131230895, "不详");
        }
        String displayPrice;
        // Example: a coupon of 19.9 and a price of 29.9 give "￥19.9". A null or zero coupon falls
        // back to "￥29.9".
        if (couponPrice != null && couponPrice > 0.0F)
        {
            displayPrice = "￥" + couponPrice;
        }
        else
        {
            displayPrice = "￥" + price;
        }
        View statusView = holder.getView(2131231092);
        // The status view is hidden only when status is 1. A null status would throw on
        // shortValue.
        if (1 == product.getStatus().shortValue())
            statusView.setVisibility(View.GONE);
        else
            statusView.setVisibility(View.VISIBLE);
        holder.setText(2131230923, displayPrice);
        holder.setText(2131230803, advDesc);
        NetworkImageView imageView = (NetworkImageView) holder.getView(2131230801);
        imageView.displayImage2(imageUrl, 2);
        // The "item_" plus item id tag lets this image be located later with findViewWithTag.
        imageView.setTag("item_" + product.getItemId());
        View deleteView = holder.getView(2131231101);
        View editView = holder.getView(2131231099);
        View linkView = holder.getView(2131231100);
        View promoteView = holder.getView(2131231098);
        // New listeners are attached on every bind because rows are recycled. Each listener must
        // capture this row's product, not one from an earlier bind.
        editView.setOnClickListener(new ItemEditClickListener(this, product));
        deleteView.setOnClickListener(new ItemDeleteClickListener(this, product));
        linkView.setOnClickListener(new ItemLinkClickListener(this, linkUrl));
        promoteView.setOnClickListener(new ItemPromoteClickListener(this, itemId, title, imageUrl, advDesc, displayPrice, linkUrl, commission));
    }
}
