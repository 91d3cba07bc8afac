/*
 * Image-load callback that resizes the banner area once a bitmap arrives, keeping the image's
 * aspect ratio at full screen width. The start, failure and cancel callbacks do nothing.
 */
package com.peldara.dt.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 按图片的宽高比设置图片区域的高度
 */
final class DsdImageSizeListener implements ImageLoadingListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdImageSizeListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
      public final void onLoadingStarted(String imageUri, View view) {
      }

      @Override
      public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      }

      @Override
      public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
         ViewGroup.LayoutParams layoutParams = dsdFragment.bannerImage.getLayoutParams();
         // Height is the image height divided by its width, times screenWidth, with 0.5 added
         // before truncating to round. For example, a 400x200 image on a 1080-wide screen gives
         // 200/400*1080 = 540. The float cast keeps the ratio from truncating to 0.
         layoutParams.height = (int)((float)loadedImage.getHeight() / loadedImage.getWidth() * dsdFragment.screenWidth + 0.5f);
         dsdFragment.bannerImage.setLayoutParams(layoutParams);
         // The same params object is given to promoImage, so both views get the computed height.
         dsdFragment.promoImage.setLayoutParams(layoutParams);
      }

      @Override
      public final void onLoadingCancelled(String imageUri, View view) {
      }
}
