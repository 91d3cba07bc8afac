/*
 * Binds one Product per row into the bc_index_item layout. convert fills the title,
 * commission-rate text, price, description, expired marker and image, then attaches click
 * listeners that each carry this adapter and the row's product. The collect button's state comes
 * from getCollected(), and its listener is attached only while the product is not collected.
 * Background, text color and enabled state are set on every call, so a row reused for another
 * product shows no stale state.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.view.NetworkImageView;
import com.peldara.dt.model2.Product;

import java.math.BigDecimal;

final class BCIndexAdapter extends QuickAdapter {
    final BCIndexActivity activity;
    BCIndexAdapter(BCIndexActivity bcindexactivity, Context context) {
        super(context, R.layout.bc_index_item);
        activity = bcindexactivity;
    }

    protected final void convert(BaseAdapterHelper holders, Object obj) {
        BaseAdapterHelper holder = holders;
        Product favourite = (Product) obj;
        Float price = (favourite).getPrice();
        Float float1 = (favourite).getCouponPrice();
        String dec = (favourite).getAdvDesc();
        String title = (favourite).getTitle();
        String imageurl = (favourite).getImageUrl();
        // The rate is truncated to an int, scaled by 0.01 and cut to two decimals with rounding
        // mode 1 (round down). For example, a rate of 1234.9 becomes 1234, then 12.34, and is
        // shown as 12.34 followed by %.
        String comm = (new StringBuilder("\u4F63\u91D1\u7387\uFF1A")).append((new BigDecimal(Float.valueOf(favourite.getCommissionRate()).intValue())).multiply(new BigDecimal("0.01")).setScale(2, 1).floatValue()).append("%").toString();

        holder.setText(R.id.item_title, title);
        // The rate text is shown only when getCommission() is above zero, not when the rate is.
        // The value is unboxed here, so getCommission() must be non-null.
        if (favourite.getCommission().floatValue() > 0.0F)
            holder.setText(R.id.comm, comm);
        else
            holder.setText(R.id.comm, "\u4E0D\u8BE6");

        String str2 = "";
        // The coupon price is used when it is non-null and above zero; otherwise the plain price
        // is shown.
        if (float1 != null && float1.floatValue() > 0.0F)
            str2 = (new StringBuilder(String.valueOf(str2))).append(float1).toString();
        else
            str2 = (new StringBuilder(String.valueOf(str2))).append(price).toString();
        View view = holder.getView(R.id.expired);
        // The expired marker is hidden only for status 1, and any other status shows it.
        // getStatus() is unboxed, so it must be non-null.
        if (1 == (favourite.getStatus()).shortValue())
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);

        holder.setText(R.id.price, str2);
        holder.setText(R.id.adv_desc, dec);
        ((TextView)holder.getView(R.id.item_title)).setOnClickListener(new AddItemClickListener(this, favourite));
        NetworkImageView view1 = (NetworkImageView) holder.getView(R.id.item_image);

        view1.displayImage2(imageurl, 2);
        // The image view and the collect button get tags built from openIid, so each carries a
        // per-product tag.
        view1.setTag((new StringBuilder("item_")).append(favourite.getOpenIid()).toString());
        view1.setOnClickListener(new ItemAddClickListener(this, favourite));
        ((Button) holder.getView(R.id.goToShop)).setOnClickListener(new AddProductClickListener(this, favourite));
        ((Button) holder.getView(R.id.goToDetail)).setOnClickListener(new OpenDetailClickListener(this, favourite));
        Button addButton = (Button)holder.getView(R.id.addToMyFavouriteBtn);
        addButton.setTag((new StringBuilder("shoucang_")).append(favourite.getOpenIid()).toString());
        addButton.setBackgroundResource(R.drawable.nt_green_button);
        addButton.setTextColor(activity.getResources().getColorStateList(R.color.nt_white));
        // A collected product gets a disabled button. A listener left on a reused row stays
        // attached, but a disabled button delivers no clicks. Only the enabled branch attaches
        // RetryAddClickListener.
        if (favourite.getCollected())
        {
            addButton.setEnabled(false);
            addButton.setText("\u5DF2\u6536\u85CF");
        } else
        {
            addButton.setEnabled(true);
            addButton.setText("\u6536\u85CF");
            addButton.setOnClickListener(new RetryAddClickListener(this, favourite));
        }
    }

}
