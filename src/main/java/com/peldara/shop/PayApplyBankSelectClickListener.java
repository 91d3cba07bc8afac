/*
 * Each click calls openBankSelect on the PayApplyActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class PayApplyBankSelectClickListener implements View.OnClickListener {
	final PayApplyActivity_ activity;

	PayApplyBankSelectClickListener(PayApplyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openBankSelect();
	}
}
