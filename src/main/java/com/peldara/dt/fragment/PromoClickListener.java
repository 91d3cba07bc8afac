package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.ProductHuiActivity_;
import com.peldara.shop.R;

/**
 * 点击首页活动专区打开ProductHuiActivity的click listener
 */
final class PromoClickListener implements View.OnClickListener {
   /**
    * HomeFragment
    */
   final HomeFragment homeFragment;

   PromoClickListener(final HomeFragment hoHomeFragment) {
      super();
      homeFragment = hoHomeFragment;
   }

   @Override
   public final void onClick(final View v) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setClass(homeFragment.mainActivity,
       ProductHuiActivity_.class);
      homeFragment.mainActivity.startActivity(intent);
      homeFragment.mainActivity.overridePendingTransition(
         R.anim.zoom_enter, R.anim.zoom_exit);
   }
}
