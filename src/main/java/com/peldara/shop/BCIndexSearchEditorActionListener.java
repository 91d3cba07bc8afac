package com.peldara.shop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Same search action as KeywordEditorActionListener. This one also scrolls to the top before
 * refreshing and clears focus afterwards.
 */
final class BCIndexSearchEditorActionListener
		implements TextView.OnEditorActionListener {
	final BCIndexActivity activity;

	BCIndexSearchEditorActionListener(BCIndexActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other actions return false so the default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchFlag = "1";
			activity.hideSoftInput(activity.keywordEdit);
			activity.itemListView.setSelection(0);
			activity.itemListView.startRefresh();
			activity.keywordEdit.clearFocus();
			return true;
		} else {
			return false;
		}
	}
}
