package com.peldara.shop;

import android.view.View;

/**
 * Forwards every click to openAgreement() on the about activity.
 */
final class AboutClickListener3 implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutClickListener3(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAgreement();
    }
}
