/*
 * Forwards a click to goBack on the owning WebCropImageActivity_, the instance given when the
 * listener is built.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 返回按钮的响应程序
 */
final class CropBackClickListener implements View.OnClickListener {

    final WebCropImageActivity_ owner;

    CropBackClickListener(WebCropImageActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }
}
