/*
 * Maps the checked radio id to a sortType (0x7f08002f to commrate, 0x7f080030 to new, 0x7f080032
 * to volume), then resets the price button label and reloads.
 */
package com.peldara.shop;

import android.widget.RadioGroup;

final class IndexSortGroupListener implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final SysItemIndexActivity activity;

    IndexSortGroupListener(SysItemIndexActivity sysitemindexactivity)
    {
        activity = sysitemindexactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        switch(i)
        {
        case 0x7f08002f: 
            activity.sortType = "commrate";
            break;

        case 0x7f080030: 
            activity.sortType = "new";
            break;

        case 0x7f080032: 
            activity.sortType = "volume";
            break;
        }
        // the price button toggles its own order in its click listener
        if(i != 0x7f080031)
        {
            // Also runs for an id that no case matches, which keeps the old sortType but still
            // resets the label and reloads.
            activity.priceButton.setText("\u4EF7\u683C");
            activity.reloadItems();
        }
    }
}
