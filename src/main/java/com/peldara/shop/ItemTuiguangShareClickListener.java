/*
 * Click listener whose tap calls finishActivity on the ItemTuiguangActivity_ it holds; the clicked
 * view is not consulted.
 */
package com.peldara.shop;

import android.view.View;

final class ItemTuiguangShareClickListener
    implements View.OnClickListener
{

    ItemTuiguangShareClickListener(ItemTuiguangActivity_ itemtuiguangactivity_)
    {
        activity = itemtuiguangactivity_;
    }

    public final void onClick(View view)
    {
        activity.finishActivity();
    }

    final ItemTuiguangActivity_ activity;
}
