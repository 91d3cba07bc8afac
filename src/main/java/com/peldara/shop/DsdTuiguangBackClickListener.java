/*
 * Each click calls closeWithAnimation on the DsdTuiguangActivity_ passed in when the listener was
 * built.
 */
package com.peldara.shop;

import android.view.View;

final class DsdTuiguangBackClickListener implements View.OnClickListener {
	final DsdTuiguangActivity_ activity;
	
	DsdTuiguangBackClickListener(DsdTuiguangActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeWithAnimation();
	}
}
