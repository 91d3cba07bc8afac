/*
 * Click listener whose tap calls hideLoading on the ItemTuiguangActivity_ passed to its
 * constructor; the clicked view itself is ignored.
 */
package com.peldara.shop;

import android.view.View;

final class ItemTuiguangCloseClickListener
    implements View.OnClickListener
{

    ItemTuiguangCloseClickListener(ItemTuiguangActivity_ itemtuiguangactivity_)
    {
        activity = itemtuiguangactivity_;
    }

    public final void onClick(View view)
    {
        activity.hideLoading();
    }

    final ItemTuiguangActivity_ activity;
}
