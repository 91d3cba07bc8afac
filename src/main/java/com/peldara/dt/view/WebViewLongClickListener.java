package com.peldara.dt.view;

import android.view.View;

/**
 * Takes long presses on a MyWebView, so that no text selection or context menu opens.
 */
final class WebViewLongClickListener implements View.OnLongClickListener {

	WebViewLongClickListener(MyWebView webView) {
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
