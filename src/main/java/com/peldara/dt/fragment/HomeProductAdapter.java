/*
 * Binds each product cell of the home grid: column margins, price, commission, sales volume,
 * description, image and an add-to-shop button. The button carries an "added_" plus item id tag,
 * which AddToShopResponseHandler looks up after a successful add. A product already added gets a
 * disabled button. The rest get an enabled button wired to AddToShopClickListener, which calls the
 * fragment's submitItem.
 */
package com.peldara.dt.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.DensityUtil;
import com.peldara.dt.view.NetworkImageView;

final class HomeProductAdapter extends QuickAdapter
{
    final HomeFragment fragment;

    HomeProductAdapter(HomeFragment fragment, Context context)
    {
        super(context, 2130903141);
        this.fragment = fragment;
    }

    @Override
    protected final void convert(BaseAdapterHelper holder, Object item)
    {
        Product product = (Product)item;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.getView(2131231035).getLayoutParams();
        // Items in even positions get a left margin, the others a right margin
        if (holder.getPosition() % 2 == 0)
            layoutParams.setMargins(DensityUtil.dip2px(this.fragment.mainActivity, 10.0F), 0, 0, 0);
        else
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(this.fragment.mainActivity, 10.0F), 0);
        Float price = product.getPrice();
        Float commission = product.getCommission();
        Float couponPrice = product.getCouponPrice();
        Integer volume = product.getVolume();
        holder.setText(2131230825, product.getTitle());
        // Example: a coupon of 9.9 and a price of 15.0 give "￥9.9". A null or zero coupon gives
        // "￥15.0".
        String priceText = (couponPrice != null) && (couponPrice.floatValue() > 0.0F) ? "￥" + couponPrice : "￥" + price;
        String commissionText = (commission != null) && (commission.floatValue() > 0.0F) ? "佣金￥" + commission : "佣金 不详";
        // The commission text becomes a fixed prefix on the button label, followed by the state
        // suffix, for example "佣金￥2.5 ｜ 添至店铺".
        String buttonPrefix = commissionText + " ｜ ";
        holder.setText(2131230923, priceText);
        // Null and non-positive volumes both hide the sold count and clear its text, so a recycled
        // cell never shows an old count.
        if (volume != null)
        {
            if (volume.intValue() > 0)
            {
                holder.setVisible(2131230924, true);
                holder.setText(2131230924, "已售" + volume + "件");
            }
            else
            {
                holder.setVisible(2131230924, false);
                holder.setText(2131230924, "");
            }
        }
        else
        {
            holder.setVisible(2131230924, false);
            holder.setText(2131230924, "");
        }
        if ((product.getAdvDesc() != null) && (product.getAdvDesc().length() > 0))
        {
            holder.getView(2131230891).setVisibility(View.VISIBLE);
            holder.setText(2131230891, product.getAdvDesc());
        }
        else
        {
            holder.getView(2131230891).setVisibility(View.GONE);
        }
        ((NetworkImageView)holder.getView(2131230801)).displayImage2(product.getImageUrl(), 2);
        Button button = (Button)holder.getView(2131230838);
        button.setTag("added_" + product.getItemId());
        if (product.getAdded())
        {
            button.setEnabled(false);
            button.setText(buttonPrefix + "已添加");
        }
        else
        {
            // The button is re-enabled explicitly because a recycled button may have been disabled
            // for a product that was already added.
            button.setEnabled(true);
            button.setText(buttonPrefix + "添至店铺");
            button.setOnClickListener(new AddToShopClickListener(this, product));
        }
    }
}
