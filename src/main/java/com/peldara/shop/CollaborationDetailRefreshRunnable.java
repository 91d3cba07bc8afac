/*
 * Calls refreshList on CollaborationDetailActivity_ when run, so the refresh can be handed to
 * anything that takes a Runnable.
 */
package com.peldara.shop;

final class CollaborationDetailRefreshRunnable implements Runnable {
	final CollaborationDetailActivity_ activity;
	
	CollaborationDetailRefreshRunnable(CollaborationDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList();
	}
}
