/*
 * A click on the attached view closes the screen by calling finishWithAnimation on
 * CollaborationListActivity_. It does not reload anything.
 */
package com.peldara.shop;

import android.view.View;

final class CollaborationListRetryClickListener implements View.OnClickListener {
	final CollaborationListActivity_ activity;
	
	CollaborationListRetryClickListener(CollaborationListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}
}
