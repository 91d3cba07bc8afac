/*
 * Click handler for the web view screen's back button, delegating to the activity's goBack method.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 返回按钮的响应程序
 */
final class WebViewBackClickListener implements View.OnClickListener {

    final WebViewActivity_ owner;

    WebViewBackClickListener(WebViewActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }
}
