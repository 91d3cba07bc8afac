package com.peldara.shop;

import android.view.View;

/**
 * Forwards every click to openAgreement() on the about activity.
 */
final class AboutAgreementClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutAgreementClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAgreement();
    }
}
