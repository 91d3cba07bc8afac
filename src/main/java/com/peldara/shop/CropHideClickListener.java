/*
 * On tap, hides WebCropImageActivity's cropLayout with GONE and then calls settings.setHelpBcJt().
 */
package com.peldara.shop;

import android.view.View;

/**
 * 隐藏截图区域的点击响应
 */
final class CropHideClickListener implements View.OnClickListener {

    final WebCropImageActivity owner;

    CropHideClickListener(WebCropImageActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.cropLayout.setVisibility(View.GONE);
        owner.settings.setHelpBcJt();
    }
}
