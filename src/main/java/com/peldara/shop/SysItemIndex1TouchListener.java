package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

final class SysItemIndex1TouchListener implements View.OnTouchListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1TouchListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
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
