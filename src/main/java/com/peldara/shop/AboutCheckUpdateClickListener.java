/*
 * Click listener that forwards any tap on its view to openGuide on the AboutActivity_ it was built
 * with.
 */
package com.peldara.shop;

import android.view.View;

final class AboutCheckUpdateClickListener
    implements View.OnClickListener
{

    AboutCheckUpdateClickListener(AboutActivity_ aboutactivity_)
    {
        activity = aboutactivity_;
    }

    public final void onClick(View view)
    {
        activity.openGuide();
    }

    final AboutActivity_ activity;
}
