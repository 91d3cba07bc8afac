/*
 * Forwards a click to hideCropper on the owning WebCropImageActivity_, the instance held from
 * construction onward.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 隐藏截图区域的响应程序
 */
final class CropCancelClickListener implements View.OnClickListener {

    final WebCropImageActivity_ owner;

    CropCancelClickListener(WebCropImageActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.hideCropper();
    }
}
