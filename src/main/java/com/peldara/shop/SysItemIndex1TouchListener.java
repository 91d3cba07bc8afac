package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

final class SysItemIndex1TouchListener implements View.OnTouchListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1TouchListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    /**
     * Clicks once per tap, when the touch is released. Returning true stops the view's own touch
     * handling.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
