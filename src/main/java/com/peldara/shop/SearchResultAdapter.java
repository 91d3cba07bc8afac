/*
 * Binds each Product to an item_browse row in the search grid, filling in the title, price, sold
 * count, description, cover image and an add button. The button is tagged "added_" plus the item
 * id so AddToCartResponseHandler can find it after a successful add. Its label joins the
 * commission text with either the add state or the added state. Only rows not yet added get a new
 * click listener, which goes through CartAddClickListener to requestItemDetail.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class SearchResultAdapter extends QuickAdapter<Product> {
    final SysItemSearchActivity activity;

    SearchResultAdapter(SysItemSearchActivity activity, Context context) {
        super(context, R.layout.item_browse);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, Product item) {
        Float price = item.getPrice();
        Float couponPrice = item.getCouponPrice();
        Integer volume = item.getVolume();
        Float commission = item.getCommission();

        // 标题
        holder.setText(R.id.item_name, item.getTitle());

        // 优惠券价格
        String couponInfo = "￥" + price;
        // A positive coupon price takes precedence: a price of 12.9 with a coupon of 9.9 shows
        // "￥9.9", while a null or zero coupon shows "￥12.9".
        if (couponPrice != null && couponPrice > 0) {
            couponInfo = "￥" + couponPrice;
        }

        // 佣金
        String commissionInfo = "佣金 不详";
        // A null or non-positive commission keeps the 佣金 不详 text.
        if (commission != null && commission > 0) {
            // 佣金
            commissionInfo = "佣金￥" + commission;
        }
        String actionText = commissionInfo + " ｜ ";

        // 设置价格
        holder.setText(R.id.item_price, couponInfo);

        // 设置已售数量
        if (volume != null) {
            // A zero or negative volume hides the sold label, the same as a null one.
            if (volume > 0) {
                holder.setVisible(R.id.item_sold, true);
                holder.setText(R.id.item_sold, "已售" + volume + "件");
            } else {
                holder.setVisible(R.id.item_sold, false);
                holder.setText(R.id.item_sold, "");
            }
        } else {
            holder.setVisible(R.id.item_sold, false);
            holder.setText(R.id.item_sold, "");
        }

        if (item.getAdvDesc() != null && item.getAdvDesc().length() > 0) {
            holder.getView(R.id.item_category).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_category, item.getAdvDesc());
        } else {
            holder.getView(R.id.item_category).setVisibility(View.GONE);
        }

        // 装载商品封面
        ((NetworkImageView) holder.getView(R.id.item_cover)).displayImage2(item.getImageUrl(), 2);

        Button cartButton = (Button) holder.getView(R.id.item_cart);
        cartButton.setTag("added_" + item.getItemId());
        // Added rows get no new listener; their disabled state is what stops clicks.
        if (item.getAdded()) {
            cartButton.setEnabled(false);
            cartButton.setText(actionText + "已添加");
        } else {
            cartButton.setEnabled(true);
            cartButton.setText(actionText + "添至店铺");
            cartButton.setOnClickListener(new CartAddClickListener(this, item));
        }
    }
}
