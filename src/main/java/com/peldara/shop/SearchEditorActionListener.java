/*
 * Runs a search when the keyboard's search action fires: it hides the soft keyboard, takes focus
 * off the input, hides resultListView and shows resultGrid, then calls stopRefreshing.
 */
package com.peldara.shop;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入框事件
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SysItemSearchActivity activity;

    SearchEditorActionListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean handled = false;
        // Any other action returns false, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideSoftInput(activity.searchInput);
            activity.searchInput.clearFocus();
            // INVISIBLE rather than GONE keeps the list's layout space.
            activity.resultListView.setVisibility(View.INVISIBLE);
            activity.resultGrid.setVisibility(View.VISIBLE);
            activity.stopRefreshing();
            handled = true;
        }
        return handled;
    }
}
