/*
 * Click handler for category views. It reads the CategoryTag stored in the clicked view's tag and
 * opens SysItemIndex1Activity_ with that tag's title, category id and sort field as extras.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.R;
import com.peldara.dt.model2.CategoryTag;
import com.peldara.shop.SysItemIndex1Activity_;

/**
 * 点击首页分类打开SysItemIndexActivity的click listener
 */
final class HomeCategoryClickListener implements View.OnClickListener {
   /**
    * HomeFragment
    */
   final HomeFragment homeFragment;
   
   HomeCategoryClickListener(final HomeFragment hoHomeFragment) {
      super();
      homeFragment = hoHomeFragment;
   }

   @Override
   public final void onClick(final View v) {
      // The view's tag must be a CategoryTag: any other type throws ClassCastException, and a null
      // tag throws NullPointerException at getTitle.
      CategoryTag tag = (CategoryTag) v.getTag();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setClass(homeFragment.mainActivity,
       SysItemIndex1Activity_.class);
      intent.putExtra("title", tag.getTitle());
      intent.putExtra("categoryid", tag.getCategoryId());
      intent.putExtra("sortfield", tag.getSortField());
      homeFragment.mainActivity.startActivity(intent);
      // Called right after startActivity so the zoom animations apply to this launch.
      homeFragment.mainActivity.overridePendingTransition(
         R.anim.zoom_enter, R.anim.zoom_exit);
   }
}
