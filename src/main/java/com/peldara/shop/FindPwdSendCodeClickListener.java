/*
 * Holds the FindPwdActivity_ it was built with; every click goes to that activity, which checks
 * the mobile field before sending.
 */
package com.peldara.shop;

import android.view.View;

final class FindPwdSendCodeClickListener implements View.OnClickListener {
	final FindPwdActivity_ activity;
	
	FindPwdSendCodeClickListener(FindPwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Requests a new SMS code.
		activity.requestSmsCode();
	}

}
