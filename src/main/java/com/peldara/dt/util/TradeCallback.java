/*
 * Shows trade results from the Alibaba SDK as short toasts on the given activity.
 */
package com.peldara.dt.util;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

final class TradeCallback implements TradeProcessCallback {
	
	private final Activity activity;
	
	TradeCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(int code, String msg) {
		// Only the order-result query failure gets its own message; every other failure code is
		// shown as a cancelled trade.
		if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
			Toast toast = Toast.makeText(activity, "确认交易订单失败", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			Toast toast = Toast.makeText(activity, "交易取消", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public final void onPaySuccess(TradeResult result) {
		Toast toast = Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT);
		toast.show();
	}

}
