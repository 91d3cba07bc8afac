/*
 * WebViewClient for the product detail screen. The page start, finish and error callbacks add
 * nothing beyond the base WebViewClient behaviour.
 */
package com.peldara.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the product detail WebView's links in the WebView itself.
 */
final class ProductHuiDetailWebViewClient extends WebViewClient {

	final ProductHuiDetailActivity activity;

	ProductHuiDetailWebViewClient(ProductHuiDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The url is not inspected, so every navigation, whatever its scheme, is passed back to the
	 * WebView to load.
	 */
	public final boolean shouldOverrideUrlLoading(WebView v, String url) {
		return false;
	}

	public final void onPageStarted(WebView v, String url, Bitmap favicon) {
		super.onPageStarted(v, url, favicon);
	}

	public final void onPageFinished(WebView v, String url) {
		super.onPageFinished(v, url);
	}

	public final void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
		super.onReceivedError(v, errorCode, description, failingUrl);
	}
}
