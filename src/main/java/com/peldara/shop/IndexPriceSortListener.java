/*
 * Each tap flips the price sort between pricedesc and priceasc, sets the price button label to
 * match, and reloads the items.
 */
package com.peldara.shop;

import android.view.View;

final class IndexPriceSortListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity activity;

    IndexPriceSortListener(SysItemIndexActivity sysitemindexactivity)
    {
        activity = sysitemindexactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.sortType.equals("pricedesc"))
        {
            activity.sortType = "priceasc";
            activity.priceButton.setText("\u4EF7\u683C\u2191");
        } else
        {
            activity.sortType.equals("priceasc");
            activity.sortType = "pricedesc";
            activity.priceButton.setText("\u4EF7\u683C\u2193");
        }
        activity.reloadItems();
    }
}
