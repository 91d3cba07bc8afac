/*
 * Click listener that calls submitInviteCode on the KLHongbaoActivity_ it was built with, whatever
 * view was tapped.
 */
package com.peldara.shop;

import android.view.View;

final class KLHongbaoSubmitClickListener
    implements android.view.View.OnClickListener
{

    KLHongbaoSubmitClickListener(KLHongbaoActivity_ klhongbaoactivity_)
    {
        activity = klhongbaoactivity_;
    }

    public final void onClick(View view)
    {
        activity.submitInviteCode();
    }

    final KLHongbaoActivity_ activity;
}
