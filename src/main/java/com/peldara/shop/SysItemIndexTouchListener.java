package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

final class SysItemIndexTouchListener implements View.OnTouchListener {
    final SysItemIndexActivity activity;
    SysItemIndexTouchListener(SysItemIndexActivity sysitemindexactivity) {
        activity = sysitemindexactivity;
    }

    /**
     * Runs for each event of a gesture, not once per tap. Returning true stops the view's own
     * touch handling.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        view.performClick();
        return true;
    }
}
