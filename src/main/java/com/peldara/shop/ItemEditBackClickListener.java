/*
 * Holds the ItemEditActivity_ it was built with; every click, whatever the view, calls
 * finishWithAnimation on it.
 */
package com.peldara.shop;

import android.view.View;

final class ItemEditBackClickListener
    implements View.OnClickListener
{

    ItemEditBackClickListener(ItemEditActivity_ itemeditactivity_)
    {
        activity = itemeditactivity_;
    }

    public final void onClick(View view)
    {
        activity.finishWithAnimation();
    }

    final ItemEditActivity_ activity;
}
