/*
 * Binds one Product per row into sysitem_index_item. convert writes the title, price, optional
 * sales volume, advertising text and image, then sets up the add button. The button's label joins
 * a commission part with a suffix chosen by getAdded(). Its tag, added_ plus itemId, is what
 * SysItemIndexAddToShopHandler looks up after a successful add. Optional views are shown or hidden
 * on every call, so a reused row carries nothing from an earlier product.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.view.NetworkImageView;
import com.peldara.dt.model2.Product;

final class SysItemIndexAdapter extends QuickAdapter {
    final SysItemIndexActivity activity;
    SysItemIndexAdapter(SysItemIndexActivity sysitemindexactivity, Context context) {
        super(context, R.layout.sysitem_index_item);
        activity = sysitemindexactivity;
    }

    protected final void convert(BaseAdapterHelper holder, Object p3) {
        BaseAdapterHelper viewholder = (BaseAdapterHelper) holder;
        Product product = (Product)p3;
        Float float1 = ((Product)p3).getPrice();
        Float float2 = ((Product)p3).getCommission();
        Float float3 = ((Product)p3).getCouponPrice();
        Integer integer = ((Product)p3).getVolume();
        String s = product.getTitle();
        viewholder.setText(R.id.item_title, s);
        String s1 = "";
        // The coupon price is used when it is non-null and above zero, and the plain price
        // otherwise; both get the same currency prefix.
        if (float3 != null && float3.floatValue() > 0.0F)
            s1 = (new StringBuilder("\uFFE5")).append(float3).toString();
        else
            s1 = (new StringBuilder("\uFFE5")).append(float1).toString();
        String s3;
        // The commission text falls back to a fixed label when the commission is null or not above
        // zero.
        if (float2 != null && float2.floatValue() > 0.0F)
            s3 = (new StringBuilder("\u4F63\u91D1\uFFE5")).append(float2).toString();
        else
            s3 = "\u4F63\u91D1 \u4E0D\u8BE6";

        // s4 is the commission text plus a separator. It starts the button label in both branches
        // below.
        String s4 = (new StringBuilder(String.valueOf(s3))).append(" \uFF5C ").toString();
        viewholder.setText(R.id.price, s1);
        // Volume is shown only when positive. Null or zero hides the view and clears its text.
        if (integer != null)
        {
            if (integer.intValue() > 0)
            {
                viewholder.setVisible(R.id.salevolume, true);
                viewholder.setText(R.id.salevolume, (new StringBuilder("\u5DF2\u552E")).append(integer).append("\u4EF6").toString());
            } else
            {
                viewholder.setVisible(R.id.salevolume, false);
                viewholder.setText(R.id.salevolume, "");
            }
        } else
        {
            viewholder.setVisible(R.id.salevolume, false);
            viewholder.setText(R.id.salevolume, "");
        }
        String s5;
        // The advertising view is hidden for null or empty text, and its old text is left in place
        // in that case.
        if (product.getAdvDesc() != null && product.getAdvDesc().length() > 0)
        {
            viewholder.getView(R.id.advertising).setVisibility(View.VISIBLE);
            viewholder.setText(R.id.advertising, product.getAdvDesc());
        } else
        {
            viewholder.getView(R.id.advertising).setVisibility(View.GONE);
        }
        s5 = product.getImageUrl();
        ((NetworkImageView)viewholder.getView(R.id.item_image)).displayImage2(s5, 2);

         Button addButton = (Button)viewholder.getView(R.id.gotoProductDetail);
         // This tag must match the one SysItemIndexAddToShopHandler builds from the same itemId,
         // or the handler cannot find this button.
         addButton.setTag((new StringBuilder("added_")).append(product.getItemId()).toString());
         // getAdded() is unboxed, so it must be non-null. An added product gets a disabled button
         // and no new listener.
         if (!product.getAdded())
         {
             addButton.setEnabled(true);
             addButton.setText((new StringBuilder(String.valueOf(s4))).append("\u6DFB\u81F3\u5E97\u94FA").toString());
             addButton.setOnClickListener(new SysItemIndexAddClickListener(this, product));
         } else
         {
             addButton.setEnabled(false);
             addButton.setText((new StringBuilder(String.valueOf(s4))).append("\u5DF2\u6DFB\u52A0").toString());
         }
    }

}
