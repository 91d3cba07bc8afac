package com.peldara.shop;

import android.view.View;

/**
 * Click handler that forwards every click to owner.doNothing().
 */
final class WebViewClickListener4 implements View.OnClickListener {

    final WebViewActivity_ owner;

    WebViewClickListener4(WebViewActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.doNothing();
    }
}
