/*
 * Click handler that forwards every click to openBulletin on the HomeFragment_ it holds.
 */
package com.peldara.dt.fragment;

import android.view.View;

final class RetryClickListener
    implements View.OnClickListener
{
    final HomeFragment_ fragment;

    RetryClickListener(HomeFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.openBulletin();
    }
}
