/*
 * Binds Product items into R.layout.view_system_item_new rows. Each row shows the title, the sale
 * price, the sales count, an optional highlight text and a thumbnail. It also sets up an add
 * button whose label begins with the commission text and whose state follows product.getAdded.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class SysItemIndex1Adapter extends QuickAdapter {
	/**
	 * Despite its name, this field holds the SysItemIndex1Activity, which SysItemAddClickListener
	 * reaches through it.
	 */
	final SysItemIndex1Activity adapter;

	SysItemIndex1Adapter(SysItemIndex1Activity adapter, Context context) {
		super(context, R.layout.view_system_item_new);
		this.adapter = adapter;
	}

	/**
	 * 设置数据
	 */
	@Override
	protected final void convert(final BaseAdapterHelper helper, final Object item) {
		final BaseAdapterHelper holder = helper;
		final Product product = (Product) item;

		final Float price = product.getPrice();
		final Float commission = product.getCommission();
		final Float couponPrice = product.getCouponPrice();

		final Integer salesCount = product.getVolume();

		// setup title
		holder.setText(R.id.item_new_title, product.getTitle());

		// setup retail price
		String salePriceText = "";
		// The coupon price wins only when it is present and above zero. For example, a coupon of
		// 9.9 with a price of 19.9 shows ￥9.9, while a coupon of 0 falls back to ￥19.9.
		if(couponPrice != null && couponPrice.floatValue() > 0f) salePriceText = "￥" + couponPrice;
		else salePriceText = "￥" + price;

		String commissionText = "";
		if(commission != null && commission.floatValue() > 0f) commissionText = "佣金￥" + commission;
		else commissionText = "佣金 不详";
		// The separator is appended so that the button label reads as the commission, then the
		// separator, then the state text. For example, a commission of 3.5 gives 佣金￥3.5 ｜ followed
		// by the label.
		commissionText += " ｜ ";

		holder.setText(R.id.item_new_price, salePriceText);
		// A null or zero count hides the field and blanks its text. Rows are recycled, so a stale
		// count from an earlier product must be cleared.
		if(salesCount != null) {
			if(salesCount.intValue() > 0) {
				holder.setVisible(R.id.item_sales_count, true);
				holder.setText(R.id.item_sales_count, "已售" + salesCount + "件");
			}
			else {
				holder.setVisible(R.id.item_sales_count, false);
				holder.setText(R.id.item_sales_count, "");
			}
		}
		else {
			holder.setVisible(R.id.item_sales_count, false);
			holder.setText(R.id.item_sales_count, "");
		}

		// is highlight
		if(product.getAdvDesc() != null && product.getAdvDesc().length() > 0) {
			holder.getView(R.id.item_highlight).setVisibility(View.VISIBLE);
			holder.setText(R.id.item_highlight, product.getAdvDesc());
		}
		else {
			holder.getView(R.id.item_highlight).setVisibility(View.GONE);
		}

		// product thumb
		final NetworkImageView thumbView = (NetworkImageView) holder.getView(R.id.item_thumb);
		thumbView.displayImage2(product.getImageUrl(), 2);

		//add product
		final Button addBtn = (Button)holder.getView(R.id.item_action);
		// Each button is tagged with the product's item id, so the button for a given product can
		// be found by its tag.
		addBtn.setTag("added_" + product.getItemId());
		if(product.getAdded()) {
			addBtn.setEnabled(false);
			addBtn.setText(commissionText + "已添加");
		}
		else {
			addBtn.setEnabled(true);
			addBtn.setText(commissionText + "添至店铺");
			// A listener is attached only to enabled buttons. A disabled button delivers no
			// clicks, so a listener left over from a recycled row does not fire.
			addBtn.setOnClickListener(new SysItemAddClickListener(this, product));
		}
	}
}
