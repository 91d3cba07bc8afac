/*
 * Binds each AdvertiseOrder to one row of the order list. It picks the status tag text and
 * background from the confirm status, and that status also decides which amount and commission
 * fields are shown. The tbcode marker shows only for orders whose union id is "baichuan". The row
 * is then filled with the order number, name, amount, commission and order time. OrderListFragment
 * creates the adapter and adds each page of parsed orders to it.
 */
package com.peldara.dt.fragment.order;

import android.content.Context;
import android.view.View;

import com.peldara.shop.R;
import com.peldara.dt.model2.AdvertiseOrder;
import com.peldara.dt.util.FormatUtil;

final class OrderListAdapter extends com.joanzapata.android.QuickAdapter<AdvertiseOrder> {
	final OrderListFragment fragment;
	
	OrderListAdapter(OrderListFragment fragment, Context context) {
		super(context, R.layout.item_fragment_tab_orderlist);
		this.fragment = fragment;
	}

	@Override
	protected final void convert(com.joanzapata.android.BaseAdapterHelper paramViewHolder, AdvertiseOrder orderInfo) {
		// A missing order number or order time is shown as "-" instead of failing.
		String orderNo = orderInfo.getOrderNo() == null ? "-" : orderInfo
				.getOrderNo();
		// A null confirm status becomes 2, which falls to the else branch below and shows the
		// pending tag.
		Short confirmStatus = orderInfo.getConfirmStatus() == null ?
				(short) 2 : orderInfo.getConfirmStatus();
		String adName = orderInfo.getAdvertiseName();
		String modifyTime = orderInfo.getOrderTime() == null ? "-" : orderInfo
				.getOrderTime();
		
		// 确定状态：1：有效；3：无效；其它：待确定
		float adOrderAmount = 0;
		float advertiseCommission = 0;
		// Confirmed orders show the effective amount and the confirmed commission. Invalid and
		// pending orders both show the plain order amount and the expected commission. Any null
		// amount or commission is shown as 0.
		if (confirmStatus == 1) {
			paramViewHolder.setText(R.id.order_status, "有效");
			paramViewHolder.getView(R.id.order_status)
					.setBackgroundResource(R.drawable.bg_tag_order_confirmed);
			orderInfo.getEffOrderNum();
			adOrderAmount = orderInfo.getEffOrderAmount() == null ? 0 :
					orderInfo.getEffOrderAmount().floatValue();
			advertiseCommission = orderInfo.getConfirmCommission() == null ? 0
					: orderInfo.getConfirmCommission();
		} else if (confirmStatus == 3) {
			paramViewHolder.setText(R.id.order_status, "无效");
			paramViewHolder.getView(R.id.order_status)
					.setBackgroundResource(R.drawable.bg_tag_order_invalid);
			orderInfo.getOrderNum();
			adOrderAmount = orderInfo.getOrderAmount() == null ? 0 :
				orderInfo.getOrderAmount().floatValue();
			advertiseCommission = orderInfo.getExpCommission() == null ? 0
					: orderInfo.getExpCommission(); 
		} else {
			paramViewHolder.setText(R.id.order_status, "待确定");
			paramViewHolder.getView(R.id.order_status)
					.setBackgroundResource(R.drawable.bg_tag_order_unconfirmed);
			orderInfo.getOrderNum();
			adOrderAmount = orderInfo.getOrderAmount() == null ? 0 :
				orderInfo.getOrderAmount().floatValue();
			advertiseCommission = orderInfo.getExpCommission() == null ? 0
					: orderInfo.getExpCommission(); 
		}

		// Rows are reused, so both branches must set visibility. INVISIBLE rather than GONE keeps
		// the marker's space in the layout.
		if (orderInfo.getUnionId() != null && orderInfo.getUnionId().equals("baichuan")) {
			paramViewHolder.getView(R.id.tbcode_textview).setVisibility(View.VISIBLE);
		} else {
			paramViewHolder.getView(R.id.tbcode_textview).setVisibility(View.INVISIBLE);
		}
		
		/*
		 * 设置值域
		 */
		paramViewHolder.setText(R.id.order_no, "订单号：" + orderNo)
				.setText(R.id.advertise_name, adName)
				.setText(R.id.order_amount, "成交额：￥" + FormatUtil.formatTwoDecimals(adOrderAmount))
				.setText(R.id.order_commision,
						"￥" + FormatUtil.formatTwoDecimals(advertiseCommission))
				.setText(R.id.order_date, "下单时间：" + modifyTime.replace("00:00:00", ""));
	}
}
