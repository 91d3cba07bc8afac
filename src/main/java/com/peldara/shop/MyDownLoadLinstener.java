/*
 * Passes web view downloads to another app. Each download start builds an ACTION_VIEW intent for
 * the URL and starts it from the owning WebViewActivity.
 */
package com.peldara.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给浏览器处理
 */
final class MyDownLoadLinstener implements DownloadListener {
    final WebViewActivity owner;

    MyDownLoadLinstener(WebViewActivity activity, byte unused) {
        owner = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        try {
            // If no installed app can view the URL, the exception is caught and nothing happens.
            owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
