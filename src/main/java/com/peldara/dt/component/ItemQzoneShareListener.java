/*
 * On completion, it marks the owner's shareTracker as shared. It then sends an addShareItem
 * request built from the owner's shareInfo and hands the reply to an ItemShareResponseHandler.
 */
package com.peldara.dt.component;

import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.peldara.dt.util.ApiClient;

/**
 * Qzone result listener for a ShareItemPopupWindow. Cancel and error do nothing; a completed share
 * is reported to the server.
 */
final class ItemQzoneShareListener implements IUiListener {
    private final ShareItemPopupWindow shareOwner;

    ItemQzoneShareListener(ShareItemPopupWindow shareOwner) {
        this.shareOwner = shareOwner;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(UiError arg0) {
	}

    @Override
    public final void onComplete(Object arg0) {
    	
    	// The check means setHasShared runs only on the first completion; every completion still
    	// sends the report.
    	if(!shareOwner.shareTracker.isHasShared()){
    		shareOwner.shareTracker.setHasShared();
    	}
    	
    	RequestParams requestParams = new RequestParams();
    	// itemid is the fixed string "0" and shareto is "qzone"; the title and image URL are read
    	// from the owner's shareInfo at the moment the share completes.
    	requestParams.put("itemid","0");
    	requestParams.put("title", shareOwner.shareInfo.getTitle());
    	requestParams.put("imgurl", shareOwner.shareInfo.getImageUrl());
    	requestParams.put("shareto", "qzone");
    	
		ApiClient.getInstance().addShareItem(requestParams, new ItemShareResponseHandler(this));      
    }
}
