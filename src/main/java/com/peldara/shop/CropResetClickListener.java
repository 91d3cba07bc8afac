/*
 * Forwards a click to resetCrop on the owning WebCropImageActivity_, the instance held from
 * construction onward.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 重置截图的响应程序
 */
final class CropResetClickListener implements View.OnClickListener {

    final WebCropImageActivity_ owner;

    CropResetClickListener(WebCropImageActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.resetCrop();
    }
}
