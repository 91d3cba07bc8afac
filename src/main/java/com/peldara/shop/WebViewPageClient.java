/*
 * Web view client for WebViewActivity, with the same flow as CropWebViewClient but using
 * refreshButton in place of rotateButton. Link loads stay in this web view. While a page loads,
 * the progress bar replaces the refresh button, and the two swap back when loading finishes.
 */
package com.peldara.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WEBVIEW的响应处理程序
 */
final class WebViewPageClient extends WebViewClient {

    final WebViewActivity owner;

    WebViewPageClient(WebViewActivity activity) {
        owner = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this web view load every URL itself rather than handing it to
        // another app.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url,
                                    Bitmap favicon) {
        // INVISIBLE rather than GONE keeps the button's space, so neighbouring views don't shift
        // during loading.
        owner.refreshButton.setVisibility(View.INVISIBLE);
        owner.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        owner.progressBar.setVisibility(View.INVISIBLE);
        owner.refreshButton.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description,
                                      String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
