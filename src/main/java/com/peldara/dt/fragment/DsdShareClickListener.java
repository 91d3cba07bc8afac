/*
 * Click handler for sharing. With an empty item list, it shows a long toast telling the user to
 * add items before sharing and calls openSysItemIndex(). Otherwise it starts DsdTuiguangActivity_
 * with the zoom transition.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldara.shop.DsdTuiguangActivity_;
import com.peldara.shop.R;
import com.peldara.dt.util.ToastUtil;

final class DsdShareClickListener implements View.OnClickListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdShareClickListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  // Emptiness is judged from the adapter's current contents, so items not yet
                  // loaded into it count as none.
                  if (dsdFragment.adapter.isEmpty()) {
                     ToastUtil.makeText(dsdFragment.activity,
                                             "您" + "必须" + "先添加商品，" + "才能分享！",
                                             Toast.LENGTH_LONG)
                                             .show();
                     dsdFragment.openSysItemIndex();
                  } else {
                     Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                     intent.setClass(dsdFragment.activity,
                        DsdTuiguangActivity_.class);
                     dsdFragment.activity.startActivity(intent);
                     // Called right after startActivity so the zoom animations apply to this
                     // transition.
                     dsdFragment.activity.overridePendingTransition(
                        R.anim.zoom_enter, R.anim.zoom_exit);
                  }
               }
}
