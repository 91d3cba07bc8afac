package com.peldara.shop;

import android.content.Context;

import com.adapter.base.BaseListAdapter;
import com.adapter.base.ViewHolder;
import com.peldara.dt.model2.OrderRecord;

final class IncomeListAdapter extends BaseListAdapter {

    private final MyIncomeListActivity activity;

    IncomeListAdapter(MyIncomeListActivity activity, Context context) {
        super(context, R.layout.adapter_income_list);
        this.activity = activity;
    }
    /**
     * Binds one order row; the record's amount fills the product_commission view beside the order
     * number, amount and time.
     */
    @Override
    protected void convert(ViewHolder holder, Object item) {
        final ViewHolder vh = (ViewHolder) holder;
        final OrderRecord order = (OrderRecord) item;
        vh.setText(R.id.order_no, order.getOrderNo());
        vh.setText(R.id.order_amount, order.getOrderAmount());
        vh.setText(R.id.product_commission, order.getAmount());
        vh.setText(R.id.order_time, order.getOrderTime());
    }
}
