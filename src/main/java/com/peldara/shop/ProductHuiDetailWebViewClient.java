package com.peldara.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldara.dt.util.Logger;

/**
 * Logs page starts and load errors for the product detail WebView.
 */
final class ProductHuiDetailWebViewClient extends WebViewClient {

	final ProductHuiDetailActivity activity;

	ProductHuiDetailWebViewClient(ProductHuiDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning false lets this WebView load every link itself instead of handing it to another
	 * app.
	 */
	public final boolean shouldOverrideUrlLoading(WebView v, String url) {
		return false;
	}

	public final void onPageStarted(WebView v, String url, Bitmap favicon) {
		String message = "onPageStarted url=" + url;
		Logger.doNothing();
		super.onPageStarted(v, url, favicon);
	}

	public final void onPageFinished(WebView v, String url) {
		super.onPageFinished(v, url);
	}

	public final void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
		String message = "onReceivedError errorCode=" + errorCode + " description=" + description + " failingUrl=" + failingUrl;
		Logger.doNothing();
		super.onReceivedError(v, errorCode, description, failingUrl);
	}
}
