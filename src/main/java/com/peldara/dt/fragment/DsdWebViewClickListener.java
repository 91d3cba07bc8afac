/*
 * Click handler that opens WebViewActivity_ on the member's shop page, passing a url extra and a
 * title extra.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.shop.WebViewActivity_;

final class DsdWebViewClickListener implements View.OnClickListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdWebViewClickListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  Intent intent = new Intent(
                     Intent.ACTION_VIEW);
                  intent.setClass(dsdFragment.activity,
                     WebViewActivity_.class);

                  intent.putExtra("url", "http://"
                     + MainApplication.getInstance().getUserInfo().getDomain()
                     + "/m");
                  // The title comes from the R.string.dian_pu resource, read through the activity.
                  intent.putExtra("title", dsdFragment.activity.getString(
                     R.string.dian_pu));
                  dsdFragment.activity.startActivity(intent);
                  // Called straight after startActivity so the zoom animations apply to this
                  // launch.
                  dsdFragment.activity.overridePendingTransition(
                     R.anim.zoom_enter,
                     R.anim.zoom_exit);

               }
}
