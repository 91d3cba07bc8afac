/*
 * Copies each page title the web view reports into WebCropImageActivity's titleView.
 */
package com.peldara.shop;

import com.peldara.dt.view.TitleChangeListener;

/**
 * 在页面标题改变的时候更新页面标题
 */
final class CropTitleListener implements TitleChangeListener {

    final WebCropImageActivity owner;

    CropTitleListener(WebCropImageActivity activity) {
        owner = activity;
    }

    @Override
    public final void onTitleChanged(String paramString) {
        owner.titleView.setText(paramString);
    }
}
