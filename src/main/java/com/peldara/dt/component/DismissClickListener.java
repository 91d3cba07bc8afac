/*
 * Closes the FootprintPopupWindow given at construction; FootprintPopupWindow attaches it to its
 * close view.
 */
package com.peldara.dt.component;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final FootprintPopupWindow popup;

	DismissClickListener(FootprintPopupWindow popup) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		popup.dismiss();
		return;
	}
}
