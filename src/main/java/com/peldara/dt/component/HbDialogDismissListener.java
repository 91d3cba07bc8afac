/*
 * When its view is clicked, closes the Dialog given at construction, then reads HbDialogFragment's
 * static callback if one is set.
 */
package com.peldara.dt.component;

import android.app.Dialog;
import android.view.View;

final class HbDialogDismissListener implements View.OnClickListener {
	final HbDialogFragment fragment;
	private final Dialog dialog;

	HbDialogDismissListener(HbDialogFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		if (HbDialogFragment.callback != null) {
			HbDialogCallback callback = HbDialogFragment.callback;
		}
	}
}
