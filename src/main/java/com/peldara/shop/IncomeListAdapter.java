/*
 * List adapter for MyIncomeListActivity that fills each adapter_income_list row from an
 * OrderRecord: the order number, order amount, commission amount and order time.
 */
package com.peldara.shop;

import android.content.Context;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.OrderRecord;

final class IncomeListAdapter extends QuickAdapter {

    private final MyIncomeListActivity activity;

    IncomeListAdapter(MyIncomeListActivity activity, Context context) {
        super(context, R.layout.adapter_income_list);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseAdapterHelper holder, Object item) {
        final BaseAdapterHelper vh = holder;
        // Every item is cast to OrderRecord, so any other type added to this adapter throws
        // ClassCastException when its row is drawn.
        final OrderRecord order = (OrderRecord) item;
        vh.setText(R.id.order_no, order.getOrderNo());
        vh.setText(R.id.order_amount, order.getOrderAmount());
        vh.setText(R.id.product_commission, order.getAmount());
        vh.setText(R.id.order_time, order.getOrderTime());
    }
}
