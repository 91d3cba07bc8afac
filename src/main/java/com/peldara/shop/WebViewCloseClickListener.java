/*
 * Click handler for the web view screen's close button, delegating to the activity's close method.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 关闭按钮的响应程序
 */
final class WebViewCloseClickListener implements View.OnClickListener {

    final WebViewActivity_ owner;

    WebViewCloseClickListener(WebViewActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.close();
    }
}
