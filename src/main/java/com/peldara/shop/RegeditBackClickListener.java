/*
 * Each click calls finishWithAnimation on the RegeditActivity_ passed in when the listener was
 * built.
 */
package com.peldara.shop;

import android.view.View;

final class RegeditBackClickListener implements View.OnClickListener {

	final RegeditActivity_ activity;

	RegeditBackClickListener(RegeditActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finishWithAnimation();
	}
}
