/*
 * Each click calls close on the PayApplyActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class PayApplyBackClickListener implements View.OnClickListener {
	final PayApplyActivity_ activity;

	PayApplyBackClickListener(PayApplyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.close();
	}
}
