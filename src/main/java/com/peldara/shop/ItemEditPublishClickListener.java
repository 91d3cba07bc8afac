package com.peldara.shop;

import android.view.View;

final class ItemEditPublishClickListener
    implements View.OnClickListener
{

    ItemEditPublishClickListener(ItemEditActivity_ itemeditactivity_)
    {
        activity = itemeditactivity_;
    }

    public final void onClick(View view)
    {
        activity.finishWithAnimation();
    }

    final ItemEditActivity_ activity;
}
