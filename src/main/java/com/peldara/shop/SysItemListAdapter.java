/*
 * Binds each product to a row: title, price, sold count, image, and an add button whose label
 * starts with the commission text. convert prefers a coupon price above zero over the list price.
 * A product already added gets a disabled button; any other gets an AddToShopClickListener built
 * from this adapter and that product.
 */
package com.peldara.shop;

import android.content.Context;
import android.widget.Button;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class SysItemListAdapter extends QuickAdapter
{

    final SysItemListActivity activity;

    SysItemListAdapter(SysItemListActivity sysitemlistactivity, Context context)
    {
        // QuickAdapter inflates this layout resource for every row it binds.
        super(context, 0x7f030065);
        activity = sysitemlistactivity;
    }

    @Override
    protected final void convert(BaseAdapterHelper viewholder, Object obj)
    {
        BaseAdapterHelper holder = viewholder;
        Product product = (Product)obj;
        Float price = product.getPrice();
        Float commission = product.getCommission();
        Float vipPrice = product.getCouponPrice();
        Integer integer = product.getVolume();
        holder.setText(0x7f080069, product.getTitle());
        String priceText;
        // A coupon price that is null or 0 falls back to the list price: a coupon of 0.0 with a
        // price of 19.9 gives the currency sign followed by 19.9.
        if(vipPrice != null && vipPrice.floatValue() > 0.0F)
            priceText = (new StringBuilder("\uFFE5")).append(vipPrice).toString();
        else
            priceText = (new StringBuilder("\uFFE5")).append(price).toString();
        String commissionText;
        // Without a commission above zero, the label carries a fixed fallback text instead of an
        // amount; the separator is appended in both cases.
        if(commission != null && commission.floatValue() > 0.0F)
            commissionText = (new StringBuilder(String.valueOf(""))).append(" \u4F63\u91D1\uFFE5").append(commission).toString();
        else
            commissionText = (new StringBuilder(String.valueOf(""))).append(" \u4F63\u91D1\uFF1A\u4E0D\u8BE6").toString();
        commissionText = (new StringBuilder(String.valueOf(commissionText))).append(" \uFF5C ").toString();
        holder.setText(0x7f0800cb, priceText);
        // A null or non-positive volume hides the count view and blanks its text, so a reused row
        // never keeps another product's count.
        if(integer != null)
            if(integer.intValue() > 0)
            {
                holder.setText(0x7f0800cc, (new StringBuilder("\u552E\u51FA")).append(integer).append("\u4EF6").toString());
                holder.setVisible(0x7f0800cc, true);
            } else
            {
                holder.setText(0x7f0800cc, "");
                holder.setVisible(0x7f0800cc, false);
            }
        else
        {
            holder.setVisible(0x7f0800cc, false);
            holder.setText(0x7f0800cc, "");
        }
        NetworkImageView imageView = (NetworkImageView)holder.getView(0x7f080051);
        imageView.displayImage2(product.getImageUrl(), 2);
        Button button = (Button)holder.getView(0x7f080076);
        // The tag is "added_" plus the item id, e.g. added_42 for item 42.
        button.setTag((new StringBuilder("added_")).append(product.getItemId()).toString());
        if(product.getAdded())
        {
            // No click listener is attached on this branch, and the disabled button takes no
            // clicks.
            button.setEnabled(false);
            button.setText((new StringBuilder(String.valueOf(commissionText))).append("\u5DF2\u6DFB\u52A0").toString());
            return;
        } else
        {
            button.setEnabled(true);
            button.setText((new StringBuilder(String.valueOf(commissionText))).append("\u6DFB\u81F3\u5E97\u94FA").toString());
            button.setOnClickListener(new AddToShopClickListener(this, product));
            return;
        }
    }
}
