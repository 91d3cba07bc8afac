/*
 * Each click calls hideLoading on the DsdTuiguangActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class DsdTuiguangHideTipClickListener implements View.OnClickListener {
	final DsdTuiguangActivity_ activity;
	
	DsdTuiguangHideTipClickListener(DsdTuiguangActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideLoading();
	}
}
