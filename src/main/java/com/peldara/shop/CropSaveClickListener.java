/*
 * Forwards a click to saveImage on the owning WebCropImageActivity_, the instance held from
 * construction onward.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 保存图片的响应程序
 */
final class CropSaveClickListener implements View.OnClickListener {

    final WebCropImageActivity_ owner;

    CropSaveClickListener(WebCropImageActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.saveImage();
    }
}
