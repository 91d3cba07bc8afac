/*
 * Binds each Product to a grid cell of the collaboration detail list: title, price, sales count,
 * ad text, image and an add button. The price shows the coupon price when it is above zero and
 * otherwise the list price. The button label joins the commission with either an added or an
 * add-to-shop text, and only rows not yet added get a CollaborationAddClickListener that hands the
 * product back to the owning activity.
 */
package com.peldara.shop;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.view.View;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.DensityUtil;
import com.peldara.dt.view.NetworkImageView;

final class CollaborationDetailAdapter extends QuickAdapter
{
  final CollaborationDetailActivity activity;

  CollaborationDetailAdapter(CollaborationDetailActivity activity, Context context)
  {
    // The layout resource passed here is the cell QuickAdapter inflates for every row.
    super(context, 2130903141);
    this.activity = activity;
  }

  @Override
  protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, Object item)
  {
    com.joanzapata.android.BaseAdapterHelper myVh = holder;
    Product myItem = (Product)item;
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)myVh.getView(2131231035).getLayoutParams();
    // Even values of myVh.getPosition() get a 10dp left margin and odd values a 10dp right margin.
    if (myVh.getPosition() % 2 == 0)
      params.setMargins(DensityUtil.dip2px(this.activity.activity, 10.0F), 0, 0, 0);
    else
      params.setMargins(0, 0, DensityUtil.dip2px(this.activity.activity, 10.0F), 0);
    // Commission, coupon price and volume are boxed and may be null; the checks below treat null
    // like zero or absent.
    Float originalPrice = myItem.getPrice();
    Float commission = myItem.getCommission();
    Float couponPrice = myItem.getCouponPrice();
    Integer volume = myItem.getVolume();
    myVh.setText(2131230825, myItem.getTitle());
    String strPrice = "￥" + originalPrice;
    // Example: price 59.0 with couponPrice 39.0 shows ￥39.0; a couponPrice of null or 0 shows
    // ￥59.0.
    if ((couponPrice != null) && (couponPrice.floatValue() > 0.0F))
      strPrice = "￥" + couponPrice;
    String strCommission = "佣金 不详";
    if ((commission != null) && (commission.floatValue() > 0.0F))
      strCommission = "佣金￥" + commission;
    // Commission text plus a separator prefixes the button label, e.g. a commission of 5.5 gives
    // 佣金￥5.5 ｜ before the added or add text.
    String commission2 = strCommission + " ｜ ";
    myVh.setText(2131230923, strPrice);
    // The sales line is hidden and emptied for null or non-positive volume; a volume of 12 shows
    // 已售12件.
    if (volume != null)
    {
      if (volume.intValue() > 0)
      {
        myVh.setVisible(2131230924, true);
        myVh.setText(2131230924, "已售" + volume + "件");
      }
      else
      {
        myVh.setVisible(2131230924, false);
        myVh.setText(2131230924, "");
      }
    }
    else
    {
      myVh.setVisible(2131230924, false);
      myVh.setText(2131230924, "");
    }
    // GONE rather than INVISIBLE, so a missing or empty ad text takes no space in the cell.
    if ((myItem.getAdvDesc() != null) && (myItem.getAdvDesc().length() > 0))
    {
      myVh.getView(2131230891).setVisibility(View.VISIBLE);
      myVh.setText(2131230891, myItem.getAdvDesc());
    }
    else
    {
      myVh.getView(2131230891).setVisibility(View.GONE);
    }
    NetworkImageView imageView = (NetworkImageView)myVh.getView(2131230801);
    imageView.displayImage2(myItem.getImageUrl(), 2);
    Button button = (Button)myVh.getView(2131230838);
    // Each button is tagged added_ followed by the product's id, e.g. added_42 for id 42.
    button.setTag("added_" + myItem.getItemId());
    if (myItem.getAdded())
    {
      // A disabled button cannot fire clicks, so a listener left on a recycled view from an
      // earlier binding stays inert here.
      button.setEnabled(false);
      button.setText(commission2 + "已添加");
    }
    else
    {
      button.setEnabled(true);
      button.setText(commission2 + "添至店铺");
      button.setOnClickListener(new CollaborationAddClickListener(this, myItem));
    }
  }
}
