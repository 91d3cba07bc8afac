/*
 * A click on the attached view closes the screen by calling finishWithAnimation on
 * CollaborationDetailActivity_. It does not reload anything.
 */
package com.peldara.shop;

import android.view.View;

final class CollaborationDetailRetryClickListener implements View.OnClickListener {
	final CollaborationDetailActivity_ activity;
	
	CollaborationDetailRetryClickListener(CollaborationDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}

}
