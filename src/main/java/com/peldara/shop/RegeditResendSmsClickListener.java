/*
 * Each click calls resendSmsCode() on the RegeditActivity_ given at construction; the clicked view
 * is never read.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Requests a new SMS code on RegeditActivity_.
 */
final class RegeditResendSmsClickListener implements View.OnClickListener {

		final RegeditActivity_ activity;

	RegeditResendSmsClickListener(RegeditActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.resendSmsCode();
	}
}
