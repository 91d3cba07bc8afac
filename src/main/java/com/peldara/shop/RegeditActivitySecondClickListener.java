package com.peldara.shop;

import android.view.View;

/**
 * Submits the entered verification code on RegeditActivity_.
 */
final class RegeditActivitySecondClickListener implements View.OnClickListener {

	final RegeditActivity_ activity;

	RegeditActivitySecondClickListener(RegeditActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.submitVerification();
	}
}
