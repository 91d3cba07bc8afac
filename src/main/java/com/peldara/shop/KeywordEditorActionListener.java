/*
 * Runs a keyword search when the keyboard's search action fires. It sets the search mode, closes
 * the keyboard, and starts a list refresh.
 */
package com.peldara.shop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class KeywordEditorActionListener
		implements TextView.OnEditorActionListener {
	final BCIndexActivity activity;

	KeywordEditorActionListener(BCIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The value "1" selects a keyword search, as opposed to the category search ("2").
			activity.searchFlag = "1";
			activity.hideSoftInput(activity.keywordEdit);
			activity.keywordEdit.clearFocus();
			activity.itemListView.startRefresh();
			// Returning true consumes the search action. Any other action returns false, so the
			// default handling runs.
			return true;
		} else {
			return false;
		}
	}
}
