package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

final class SysItemIndexTouchListener implements View.OnTouchListener {
    final SysItemIndexActivity activity;
    SysItemIndexTouchListener(SysItemIndexActivity sysitemindexactivity) {
        activity = sysitemindexactivity;
    }

    /**
     * Clicks once per tap, when the touch is released. Returning true stops the view's own touch
     * handling.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) view.performClick();
        return true;
    }
}
