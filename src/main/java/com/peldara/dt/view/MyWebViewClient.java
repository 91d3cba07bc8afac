package com.peldara.dt.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of a page in the same MyWebView.
 */
final class MyWebViewClient extends WebViewClient {
	final MyWebView owner;

	MyWebViewClient(MyWebView webView) {
		owner = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		owner.loadUrl(url);
		return true;
	}
}
