/*
 * Touch handler for searchView on SysItemIndexActivity2 that hides the keyboard, clears focus and
 * opens SysItemSearchActivity_ with the 0x7f040009 and 0x7f04000a transition.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same steps as the click version, run once when the touch is released.
 */
final class IndexSearchTouchListener
    implements android.view.View.OnTouchListener
{

    final SysItemIndexActivity2 activity;

    IndexSearchTouchListener(SysItemIndexActivity2 sysitemindexactivity2)
    {
        activity = sysitemindexactivity2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() != MotionEvent.ACTION_UP)
        {
            // Down and move events are consumed without action; returning true keeps the gesture
            // coming to this listener so the later ACTION_UP arrives here, and the view's own
            // touch handling never runs.
            return true;
        }
        activity.hideSoftInput(activity.searchView);
        activity.searchView.clearFocus();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(activity.self, SysItemSearchActivity_.class);
        activity.self.startActivity(intent);
        activity.self.overridePendingTransition(0x7f040009, 0x7f04000a);
        return true;
    }
}
