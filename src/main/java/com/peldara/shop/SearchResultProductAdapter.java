/*
 * Binds one Product to a row of product_grid_row: title, shown price, sales count, image and an
 * add-to-shop button whose text carries the commission. Rows not yet added get a
 * SearchResultAddToShopClickListener that reports back to the owning SysItemSearchResultActivity.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

/**
 * 搜索结果的适配器
 */
final class SearchResultProductAdapter extends QuickAdapter {

    final SysItemSearchResultActivity owner;

    SearchResultProductAdapter(SysItemSearchResultActivity activity, Context context) {
        super(context, R.layout.product_grid_row);
        owner = activity;
    }

    @Override
    protected final void convert(BaseAdapterHelper h, Object obj) {
        final BaseAdapterHelper holder = h;
        Product dataItem = (Product) obj;
        Float price = dataItem.getPrice();
        Float commission = dataItem.getCommission();
        Float afterCoupon = dataItem.getCouponPrice();
        Integer salesNum = dataItem.getVolume();
        holder.setText(R.id.text_view1, dataItem.getTitle());
        String priceText = "";
        String priceLabel = "￥";
        // A positive coupon price wins over the list price; coupon 9.9 and price 12.0 show ￥9.9.
        if (afterCoupon != null && afterCoupon.floatValue() > 0f) {
            priceText = priceLabel + afterCoupon;
        } else {
            priceText = priceLabel + price;
        }
        // From here priceLabel is reused as the commission prefix for the button text, no longer
        // the currency sign.
        priceLabel = "";
        if (commission != null && commission.floatValue() > 0f) {
            priceLabel += " 佣金￥" + commission;
        } else {
            priceLabel += " 佣金 不详";
        }
        // With commission 1.5, an unadded item's button reads " 佣金￥1.5 ｜ 添至店铺".
        priceLabel += " ｜ ";

        holder.setText(R.id.text_view4, priceText);
        TextView saleNumView = (TextView) holder.getView(R.id.text_view5);
        // Visibility is set in every branch because the row view may hold state from another
        // product; zero or negative sales hide the line just like null.
        if (salesNum == null) {
            saleNumView.setVisibility(View.GONE);
            holder.setText(R.id.text_view5, "");
        } else if (salesNum.intValue() > 0) {
            saleNumView.setVisibility(View.VISIBLE);
            holder.setText(R.id.text_view5, "售出" + salesNum + "件");
        } else {
            saleNumView.setVisibility(View.GONE);
            holder.setText(R.id.text_view5, "");
        }
        NetworkImageView netImg = (NetworkImageView) holder.getView(R.id.image_view1);
        netImg.displayImage2(dataItem.getImageUrl(), 2);
        Button shopBtn = (Button) holder.getView(R.id.button1);
        shopBtn.setTag("added_" + dataItem.getItemId());
        // Added items get a disabled button and no new listener, so a fresh listener bound to this
        // product is attached only while it can still be added.
        if (dataItem.getAdded()) {
            shopBtn.setEnabled(false);
            shopBtn.setText(priceLabel + "已添加");
        } else {
            shopBtn.setEnabled(true);
            shopBtn.setText(priceLabel + "添至店铺");
            shopBtn.setOnClickListener(new SearchResultAddToShopClickListener(this, dataItem));
        }
    }
}
