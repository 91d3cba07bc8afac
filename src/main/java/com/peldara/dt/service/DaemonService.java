/*
 * Background service with no binding that owns a low-priority HandlerThread. onCreate starts the
 * thread and builds the handler on its looper. Each start command is queued to that handler with
 * its start id and extras. onDestroy quits the looper, which ends the thread.
 */
package com.peldara.dt.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class DaemonService extends Service {
	private volatile Looper looper;
	private volatile DaemonHandler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		HandlerThread thread = new HandlerThread("daemonService",Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();

		looper = thread.getLooper();
		handler = new DaemonHandler(this, looper);
	}

	@Override
	public void onDestroy() {
		looper.quit();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system restart the service with a null intent, and this check
		// skips that case.
		if (intent != null) {
			Message msg = handler.obtainMessage();
			msg.arg1 = startId;
			msg.obj = intent.getExtras();
			handler.sendMessage(msg);
		}
		return START_STICKY;
	}
}
