/*
 * Click handler that leaves the share record screen through the activity's exitPage method.
 */
package com.peldara.shop;

import android.view.View;

final class ShareRecordBackClickListener implements View.OnClickListener {

	final ShareRecordActivity_ activity;

	ShareRecordBackClickListener(ShareRecordActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.exitPage();
	}
}
