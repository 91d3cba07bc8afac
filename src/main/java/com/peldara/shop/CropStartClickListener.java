/*
 * Forwards a click to showCropper on the owning WebCropImageActivity_, the instance held from
 * construction onward.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 显示截图区域的响应程序
 */
final class CropStartClickListener implements View.OnClickListener {

    final WebCropImageActivity_ owner;

    CropStartClickListener(WebCropImageActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.showCropper();
    }
}
