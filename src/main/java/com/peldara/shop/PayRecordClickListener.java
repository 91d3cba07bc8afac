/*
 * Click handler that closes the pay-record activity through its close method; the clicked view is
 * ignored.
 */
package com.peldara.shop;

import android.view.View;

final class PayRecordClickListener implements View.OnClickListener {
	final PayRecordActivity_ activity;

	PayRecordClickListener(PayRecordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.close();
	}
}
