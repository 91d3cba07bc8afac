/*
 * Click listener that starts saving the item by calling saveItem on the ItemEditActivity_ it
 * holds, for any tap.
 */
package com.peldara.shop;

import android.view.View;

final class ItemEditSubmitClickListener
    implements View.OnClickListener
{

    ItemEditSubmitClickListener(ItemEditActivity_ itemeditactivity_)
    {
        activity = itemeditactivity_;
    }

    public final void onClick(View view)
    {
        activity.saveItem();
    }

    final ItemEditActivity_ activity;
}
