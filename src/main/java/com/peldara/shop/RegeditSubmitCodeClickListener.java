/*
 * Each click calls submitVerification() on the RegeditActivity_ given at construction; the clicked
 * view is never read.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Submits the entered verification code on RegeditActivity_.
 */
final class RegeditSubmitCodeClickListener implements View.OnClickListener {

	final RegeditActivity_ activity;

	RegeditSubmitCodeClickListener(RegeditActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.submitVerification();
	}
}
