package com.peldara.shop;

import android.view.View;

final class DsdRetryClickListener implements View.OnClickListener {
    private final MyDsdActivity activity;
    DsdRetryClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login banner is hidden and recorded as seen.
        this.activity.loginBanner.setVisibility(View.GONE);
        this.activity.session.setHelpDsd();
    }
}
