/*
 * Receives the outcome of a "qq" share started by ShareItemPopupWindow and ignores cancel and
 * error. On completion it sets the popup's shared flag if it is unset, then posts a share record
 * to ApiClient.addShareItem with itemid "0", the item subtitle, the share image URL and shareto
 * "qq", handled by HbAmountResponseHandler.
 */
package com.peldara.dt.component;

import com.peldara.dt.util.ApiClient;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ItemQqShareListener implements IUiListener {

	final ShareItemPopupWindow sharePopup;

	ItemQqShareListener(ShareItemPopupWindow sharePopup) {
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


		// 记录分享状态
		if (!sharePopup.shareTracker.isHasShared()) {
			sharePopup.shareTracker.setHasShared();
		}

		RequestParams params = new RequestParams();
		params.put("itemid", "0");
		params.put("title", sharePopup.shareInfo.getSubTitle());
		params.put("imgurl", sharePopup.shareInfo.getShareImgUrl());
		params.put("shareto", "qq");

		ApiClient
				.getInstance()
				.addShareItem(params,
						new HbAmountResponseHandler(this));

	}

}
