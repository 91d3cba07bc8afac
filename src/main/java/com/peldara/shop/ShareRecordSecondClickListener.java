package com.peldara.shop;

import android.view.View;

/**
 * Opens the "my" tab from ShareRecordActivity_.
 */
final class ShareRecordSecondClickListener implements View.OnClickListener {


	final ShareRecordActivity_ activity;

	ShareRecordSecondClickListener(ShareRecordActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.openMyTab();
	}
}
