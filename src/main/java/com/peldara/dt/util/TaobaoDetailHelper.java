/*
 * Opens a product detail page through the Alibaba trade SDK's ItemService, passing affiliate
 * parameters and a TradeCallback that reports the result as toasts.
 */
package com.peldara.dt.util;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.peldara.shop.MainApplication;
import com.peldara.dt.model2.LoginInfo;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情显示类，给页面提供静态方法
 */
public final class TaobaoDetailHelper {

	public static void showItemDetail(Activity activity, String taobaoId, float score, String main, String type) {
		// Type "tianmao" or "tmall" selects item type 2; any other value, including null, selects
		// 1.
		int itemType;
		if (type != null && (type.equals("tianmao") || type.equals("tmall")))
			itemType = 2;
		else
			itemType = 1;
		TaeWebViewUiSettings settings = new TaeWebViewUiSettings();
		TaokeParams taokeParams = new TaokeParams();
		taokeParams.pid = "YOUR_TAOKE_PID";
		taokeParams.unionId = "null";
		Map<String, String> exParams = new HashMap<String, String>();
		LoginInfo account = MainApplication.getInstance().getUserInfo();
		// Example: member 42, score 4.5 and main "x" give an isv_code of 42_dsd_4.5_x.
		exParams.put("isv_code", account.getMemberId() + "_dsd_" + score + "_" + main);
		AlibabaSDK
			.getService(ItemService.class).showTaokeItemDetailByOpenItemId(
				activity, 
				new TradeCallback(activity),
				settings,
				taobaoId, 
				itemType, 
				exParams,
				taokeParams
			);
	}

}
