package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.R;
import com.peldara.shop.ShopSettingActivity_;

final class DsdBannerClickListener implements View.OnClickListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdBannerClickListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  // Opens the shop settings, where the background picture is changed.
                  Intent intent = new Intent(
                     Intent.ACTION_VIEW);
                  intent.setClass(dsdFragment.activity,
                     ShopSettingActivity_.class);
                  dsdFragment.activity.startActivity(intent);
                  dsdFragment.activity.overridePendingTransition(
                     R.anim.push_left_in,
                     R.anim.push_left_out);
               }
}
