/*
 * Forwards each click on a view that carries it to openMyTab on the one activity it was built
 * with, ignoring the view.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Opens the "my" tab from ShareRecordActivity_.
 */
final class ShareRecordMyTabClickListener implements View.OnClickListener {


	final ShareRecordActivity_ activity;

	ShareRecordMyTabClickListener(ShareRecordActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.openMyTab();
	}
}
