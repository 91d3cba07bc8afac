/*
 * Runs a search when the keyboard's search action fires: the soft input is hidden, the result list
 * refreshed and focus taken off the keyword box. Returning true marks the action handled; other
 * actions fall through.
 */
package com.peldara.shop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框输入法动作的响应程序
 */
final class SearchResultEditorActionListener implements TextView.OnEditorActionListener {

    final SysItemSearchResultActivity owner;

    SearchResultEditorActionListener(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.hideSoftInput(owner.keywordInput);
            owner.refreshList();
            owner.keywordInput.clearFocus();
            return true;
        } else {
            return false;
        }
    }
}
