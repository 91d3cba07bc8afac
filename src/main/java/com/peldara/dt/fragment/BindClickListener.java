/*
 * Click handler that forwards every click to openShopSettings on the HomeFragment_ it holds.
 */
package com.peldara.dt.fragment;

import android.view.View;

final class BindClickListener
    implements View.OnClickListener
{
    final HomeFragment_ fragment;

    BindClickListener(HomeFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.openShopSettings();
    }
}
