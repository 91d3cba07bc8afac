package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch shows resultList and the submit button, and hides pullToRefresh, the empty view, back
 * and the sort group. Returning false lets the view still handle the touch.
 */
final class SearchTouchListener implements View.OnTouchListener {
    final SysItemSearchActivity activity;

    SearchTouchListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        activity.resultList.setVisibility(View.VISIBLE);
        activity.pullToRefresh.setVisibility(View.INVISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.sortGroup.setVisibility(View.GONE);

        return false;
    }
}
