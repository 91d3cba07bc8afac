/*
 * Each click calls finishWithAnimation on the Regedit1Activity_ passed in when the listener was
 * built.
 */
package com.peldara.shop;

import android.view.View;

final class Regedit1BackClickListener implements View.OnClickListener {

	final Regedit1Activity_ activity;

	Regedit1BackClickListener(Regedit1Activity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finishWithAnimation();
	}
}
