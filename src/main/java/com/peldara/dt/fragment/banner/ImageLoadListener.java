/*
 * Reacts to Universal Image Loader callbacks for the banner. Only a completed load has an effect:
 * it sets the view's height from the bitmap's proportions and the screen width that BannerFragment
 * recorded in onCreate. Cancelled, failed and started loads leave the layout as inflated.
 */
package com.peldara.dt.fragment.banner;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.peldara.dt.view.NetworkImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Resizes the banner image view to the loaded image's aspect ratio at full screen width.
 */
final class ImageLoadListener implements ImageLoadingListener {

    final BannerFragment fragment;

    private final NetworkImageView imageView;

    ImageLoadListener(BannerFragment fragment, NetworkImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingCancelled(
            String imageUri, View view) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        float scale = (float) loadedImage.getHeight() / loadedImage.getWidth();
        // The height is rounded to the nearest pixel. For example, a 640×250 bitmap on a
        // 1080-pixel-wide screen gives 0.390625 × 1080 + 0.5 = 422.375, so 422. The width
        // parameter is left unchanged.
        layoutParams.height = (int) (scale * fragment.screenWidth + 0.5f);
        imageView.setLayoutParams(layoutParams);

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {

    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }
}
