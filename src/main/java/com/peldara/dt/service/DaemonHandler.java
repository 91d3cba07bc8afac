/*
 * Handler bound to the service's background looper; every message falls to the empty default case,
 * so each message is received and then dropped.
 */
package com.peldara.dt.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DaemonHandler extends Handler {
	final DaemonService service;
	public DaemonHandler(DaemonService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		default:
			break;
		}
	}
}
