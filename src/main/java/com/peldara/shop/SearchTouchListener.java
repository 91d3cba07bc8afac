/*
 * Any touch on its view switches the search activity into input mode: the list and the submit
 * button appear, while the grid, empty view, back button and sort group hide.
 */
package com.peldara.shop;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    final SysItemSearchActivity activity;

    SearchTouchListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        activity.resultListView.setVisibility(View.VISIBLE);
        activity.resultGrid.setVisibility(View.INVISIBLE);
        activity.searchEmptyView.setVisibility(View.GONE);
        activity.backBtn.setVisibility(View.GONE);
        activity.submitBtn.setVisibility(View.VISIBLE);
        activity.sortRadioGroup.setVisibility(View.GONE);

        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
