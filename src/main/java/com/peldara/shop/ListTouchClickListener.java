package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Each up event becomes performClick(), and every touch event is consumed, so the view's own touch
 * handling never runs.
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
        if (motionevent.getActionMasked() == MotionEvent.ACTION_UP)
        {
            view.performClick();
        }
        return true;
    }
}
