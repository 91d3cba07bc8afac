/*
 * Holds the FindPwdActivity_ it was built with; every click, from any view, runs that activity's
 * field checks and reset request.
 */
package com.peldara.shop;

import android.view.View;

final class FindPwdResetClickListener implements View.OnClickListener {
	final FindPwdActivity_ activity;
	
	FindPwdResetClickListener(FindPwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submits the password reset.
		activity.resetPassword();
	}
}
