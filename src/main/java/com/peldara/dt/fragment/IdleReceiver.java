/*
 * Keeps a MoreFragment reference but takes no action on any broadcast, since onReceive has an
 * empty body.
 */
package com.peldara.dt.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IdleReceiver extends BroadcastReceiver {
	final MoreFragment fragment;

	IdleReceiver(final MoreFragment moreFragment) {
		this.fragment = moreFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
