/*
 * Each click calls openPayRecords on the PayApplyActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class PayApplyRecordsClickListener implements View.OnClickListener {
	final PayApplyActivity_ activity;

	PayApplyRecordsClickListener(PayApplyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openPayRecords();
	}
}
