/*
 * Each click calls submitWithdraw on the PayApplyActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class PayApplySubmitClickListener implements View.OnClickListener {
	final PayApplyActivity_ activity;

	PayApplySubmitClickListener(PayApplyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submitWithdraw();
	}
}
