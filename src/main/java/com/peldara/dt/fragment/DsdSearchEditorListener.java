/*
 * Runs a search when the keyboard's search action fires in a DsdFragment: it hides the keyboard,
 * scrolls the list to the top, starts a refresh and drops focus.
 */
package com.peldara.dt.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class DsdSearchEditorListener implements
		OnEditorActionListener {
	
	final DsdFragment fragment;

	DsdSearchEditorListener(final DsdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean rtn = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.hideKeyboard(fragment.searchEditText);
			fragment.listView.setSelection(0);
			fragment.listView.startRefresh();
			fragment.searchEditText.clearFocus();
			rtn = true;
		} 
		// Returning true consumes the search action; any other action returns false so the
		// editor's default handling still runs.
		return rtn;
	}
}
