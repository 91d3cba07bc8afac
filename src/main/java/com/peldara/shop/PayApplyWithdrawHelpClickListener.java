/*
 * Each click calls openWithdrawHelp on the PayApplyActivity_ passed in when the listener was
 * built.
 */
package com.peldara.shop;

import android.view.View;

final class PayApplyWithdrawHelpClickListener implements View.OnClickListener {
	final PayApplyActivity_ activity;

	PayApplyWithdrawHelpClickListener(PayApplyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openWithdrawHelp();
	}
}
