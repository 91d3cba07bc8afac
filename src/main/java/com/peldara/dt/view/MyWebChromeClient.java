package com.peldara.dt.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the title of each loaded page to the MyWebView's callback.
 */
final class MyWebChromeClient extends WebChromeClient {
	final MyWebView owner;

	MyWebChromeClient(MyWebView webView) {
		owner = webView;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (owner.callback != null) {
			owner.callback.onTitleChanged(title);
		}
	}
}
