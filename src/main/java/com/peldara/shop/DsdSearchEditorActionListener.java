/*
 * Runs a search when the keyboard's search action is pressed in the MyDsdActivity search field. It
 * hides the keyboard, scrolls the list to the top, starts a list refresh and drops focus, then
 * returns true so the action counts as handled. Any other editor action returns false and is left
 * to the default handling.
 */
package com.peldara.shop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class DsdSearchEditorActionListener implements TextView.OnEditorActionListener {
    private final MyDsdActivity activity;
    DsdSearchEditorActionListener(MyDsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.hideSoftInput(this.activity.searchInput);
            this.activity.listView.setSelection(0);
            this.activity.listView.startRefresh();
            this.activity.searchInput.clearFocus();
            handled = true;
        }
        return handled;
    }
}
