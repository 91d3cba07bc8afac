/*
 * Reports a completed QQ share to the app's server. When the share SDK calls onComplete, it first
 * calls authorize on the share manager if its session is not valid. It then sends an addShareItem
 * request describing the shop: item id "0", a title built from the shop name and slogan, the logo
 * URL, and target "qq". The cancel and error callbacks do nothing.
 */
package com.peldara.shop;

import com.peldara.dt.util.ApiClient;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class DsdTuiguangQqShareListener implements IUiListener {
	final DsdTuiguangActivity activity;
	
	DsdTuiguangQqShareListener(DsdTuiguangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError arg0) {
	}

	@Override
	public void onComplete(Object arg0) {
		if (!activity.shareManager.isSessionValid()) {
			// The code does not wait for authorize; the request below is sent either way.
			activity.shareManager.authorize();
		}
		RequestParams params = new RequestParams();
		params.put("itemid", "0");
		// The title joins the shop name and slogan with " - ". For example, name "A" and
		// slogan "B" give "A - B".
		params.put("title", MainApplication.getInstance().getUserInfo().getShopName() + " - "
			+ MainApplication.getInstance().getUserInfo().getSlogan());
		params.put("imgurl", MainApplication.getInstance().getUserInfo().getLogoUrl());
		params.put("shareto", "qq");
		ApiClient.getInstance().addShareItem(params, new DsdTuiguangQqShareHandler(this));
	}

}
