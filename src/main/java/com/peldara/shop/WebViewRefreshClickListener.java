/*
 * Click handler for the web view screen's refresh button, delegating to the activity's reloadPage
 * method.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 刷新按钮的响应程序
 */
final class WebViewRefreshClickListener implements View.OnClickListener {

    final WebViewActivity_ owner;

    WebViewRefreshClickListener(WebViewActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.reloadPage();
    }
}
