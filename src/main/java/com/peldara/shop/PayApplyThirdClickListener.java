package com.peldara.shop;

import android.view.View;

/**
 * Click handler that forwards to openBankSelect on the activity.
 */
final class PayApplyThirdClickListener implements View.OnClickListener {
	final PayApplyActivity_ activity;

	PayApplyThirdClickListener(PayApplyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openBankSelect();
	}
}
