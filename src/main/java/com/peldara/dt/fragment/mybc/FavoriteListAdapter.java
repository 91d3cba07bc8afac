/*
 * Binds one favourite Product to an item_bc_collect row for BCShoucangFragment, filling its text
 * and image. It attaches a new click listener per control, and each listener holds the row's
 * product and reaches the fragment through this adapter's fragment field.
 */
package com.peldara.dt.fragment.mybc;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peldara.shop.R;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class FavoriteListAdapter extends com.joanzapata.android.QuickAdapter<Product> {
    final BCShoucangFragment fragment;

    FavoriteListAdapter(BCShoucangFragment fragmentfinal, Context context) {
        super(context, R.layout.item_bc_collect);
        this.fragment = fragmentfinal;
    }

    @Override
    protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, Product item) {
        com.joanzapata.android.BaseAdapterHelper hol = holder;
        Product pro = item;
        Float price = pro.getPrice();
        Float price1 = pro.getCouponPrice();
        String desc = pro.getAdvDesc();
        String title = pro.getTitle();
        String imgUrl = pro.getImageUrl();

        String commStr = "佣金：￥" + pro.getCommission();

        hol.setText(R.id.product_name, title);

        // Example: commission 3.5 shows 佣金：￥3.5; a null or zero commission shows 不详 instead.
        if (pro.getCommission() != null && pro.getCommission() > 0)
            hol.setText(R.id.product_commission, commStr);
        else
            hol.setText(R.id.product_commission, "不详");

        String priceStr;
        // The coupon price wins when it is positive: price 59.0 with coupon 49.0 shows ￥49.0, and
        // a null or zero coupon shows ￥59.0.
        if (price1 != null && price1 > 0)
            priceStr = "￥" + price1;
        else
            priceStr = "￥" + price;

        View view = hol.getView(R.id.btn_stock);

        // btn_stock is hidden only for status 1 and shown for every other status.
        if (1 == pro.getStatus()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        hol.setText(R.id.product_price, priceStr);

        hol.setText(R.id.desc_txt, desc);

        ((TextView) hol.getView(R.id.product_name))
                .setOnClickListener(new FavoriteShareClickListener(this, pro));

        NetworkImageView imgView = (NetworkImageView) hol
                .getView(R.id.product_image);

        imgView.displayImage2(imgUrl, 2);

        imgView.setTag("item_" + pro.getOpenIid());

        // Listeners are recreated on each bind because rows are reused for other products. The
        // name, the image and the collect button all record a footprint and open the item detail,
        // while btn_share opens the web detail page.
        imgView.setOnClickListener(new FavoriteCollectClickListener(this, pro));

        ((Button) hol.getView(R.id.btn_collect))
                .setOnClickListener(new FavoriteCartClickListener(this, pro));

        ((Button) hol.getView(R.id.btn_share))
                .setOnClickListener(new FavoriteDetailClickListener(this, pro));

        Button delBtn = (Button) hol.getView(R.id.btn_buy);

        // btn_buy is restyled as a delete button on every bind, so a reused row always carries the
        // favourite style, enabled state and 删除 label.
        delBtn.setBackgroundResource(R.drawable.btn_favorite);
        delBtn.setTextColor(fragment.getResources().getColorStateList(
                R.color.favorite_font));

        delBtn.setEnabled(true);
        delBtn.setText("删除");

        delBtn.setOnClickListener(new FavoriteDeleteClickListener(this, pro));

    }
}
