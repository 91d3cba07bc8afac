/*
 * On a completed qzone share started from SharePopup, it sends addShareItem with itemid "main",
 * the user's nickname as title and shareto "qzone". The reply goes to a QzoneShareResponseHandler.
 */
package com.peldara.dt.component;

import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.peldara.shop.MainApplication;
import com.peldara.dt.util.ApiClient;

/**
 * Qzone result listener for SharePopup. Cancel and error do nothing; a completed share is recorded
 * on the server.
 */
final class QzoneShareListener implements IUiListener{
	private final SharePopup outerPopup;

	QzoneShareListener(SharePopup outerPopup) {
        this.outerPopup = outerPopup;
    }

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(UiError arg0) {
	}

	@Override
	public final void onComplete(Object arg0) {
    	
    	RequestParams requestParams = new RequestParams();
    	requestParams.put("itemid","main");
    	// getUserInfo() is dereferenced directly, so user info must be present in MainApplication
    	// when the share completes.
    	requestParams.put("title", MainApplication.getInstance().getUserInfo().getNickname());
    	requestParams.put("shareto", "qzone");
    	
    	ApiClient.getInstance().addShareItem(requestParams, new QzoneShareResponseHandler(this));
	}

}
