/*
 * Resizes the two banner images of MyDsdActivity once a banner bitmap has loaded, so they keep the
 * bitmap's aspect ratio at full screen width. Start, failure and cancel callbacks do nothing.
 */
package com.peldara.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageHeightLoadingListener implements ImageLoadingListener {
    private final MyDsdActivity activity;
    ImageHeightLoadingListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ViewGroup.LayoutParams lp = this.activity.bannerImage.getLayoutParams();
        // The height is bitmap height divided by width, times the screen width, rounded by adding
        // 0.5 before the int cast truncates. For example, a 300-high, 600-wide bitmap on a
        // 1080-pixel screen gives 0.5 × 1080 + 0.5 = 540.5, which becomes 540.
        lp.height = (int)(((float)bitmap.getHeight()/(float)bitmap.getWidth())*this.activity.screenWidth + 0.5f);
        this.activity.bannerImage.setLayoutParams(lp);
        // The same LayoutParams object is given to the second banner, so both banners get this
        // height.
        this.activity.secondBannerImage.setLayoutParams(lp);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
