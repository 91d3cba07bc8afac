/*
 * Click handler for the web view screen's menu button, delegating to the activity's doNothing
 * method.
 */
package com.peldara.shop;

import android.view.View;

final class WebViewMenuClickListener implements View.OnClickListener {

    final WebViewActivity_ owner;

    WebViewMenuClickListener(WebViewActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.doNothing();
    }
}
