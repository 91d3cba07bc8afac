package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch event becomes performClick() and is consumed, so the view's own touch handling never
 * runs.
 */
final class ListTouchClickListener
    implements android.view.View.OnTouchListener
{

    final SysItemListActivity activity;

    ListTouchClickListener(SysItemListActivity sysitemlistactivity)
    {
        activity = sysitemlistactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        view.performClick();
        return true;
    }
}
