package com.peldara.dt.component;

import com.peldara.shop.MainApplication;
import com.peldara.dt.util.ApiClient;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the QQ share result for a shop. Cancel and error are ignored; completion sends a share
 * record with shareto "qq" to the server.
 */
final class ShopQqShareListener implements IUiListener {

	final SharePopupWindow sharePopup;

	ShopQqShareListener(SharePopupWindow sharePopup) {
		this.sharePopup = sharePopup;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError arg0) {
	}

	@Override
	public void onComplete(Object arg0) {


		// Same itemid and title as the WeChat records stored by SharePopupWindow.
		RequestParams params = new RequestParams();
		params.put("itemid", "shop");
		params.put("title", MainApplication.getInstance().getShop()
				.getShopName());
		params.put("shareto", "qq");

		ApiClient
				.getInstance()
				.addShareItem(params,
						new QqShareRecordHandler(this));

	}

}
