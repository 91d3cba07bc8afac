/*
 * Keeps a network-availability flag stored in CorePrefs in step with connectivity.
 * initNetworkStatus reads the current state once and must run first, because onReceive does
 * nothing while the static CorePrefs reference is still null. On each connectivity broadcast the
 * receiver reads the active network again, and a connected network also starts DaemonService.
 */
package com.peldara.dt.recv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peldara.dt.service.DaemonService;
import com.peldara.dt.util.CorePrefs;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	/**
	 * Type of the connected network at the last initNetworkStatus call, or -1 when there was none;
	 * onReceive never updates it.
	 */
	private static int networkType = -1;
	private static CorePrefs networkManager;

	public static void initNetworkStatus(Context ctx) {
		// 初始化
		networkManager = CorePrefs.getInstance(ctx);
		ConnectivityManager mConnMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = mConnMgr.getActiveNetworkInfo();
		networkType = -1;
		if (activeNetInfo != null) {
			// Only a connected network sets the type; the stored availability follows it below.
			if (activeNetInfo.isConnected()) {
				networkType = activeNetInfo.getType();
			} 
		}
		// Example: a connected Wi-Fi network gives its type constant rather than -1, so the flag
		// is stored as true.
		networkManager.setNetworkAvailable(networkType != -1);
		
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Any exception, such as a null action on the intent, is printed and swallowed, so the
		// broadcast ends without crashing.
		try {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)
					&& networkManager != null) {

				ConnectivityManager connectMgr = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
				// A null active network means no connectivity, so the stored flag is cleared.
				if (mNetworkInfo != null) {
					boolean isConnect = mNetworkInfo != null && mNetworkInfo .isConnected();
					if (isConnect)
					{
						// Starting a service that is already running only delivers another start
						// command, so repeated connect broadcasts reuse one DaemonService.
						context.startService(new Intent(context, DaemonService.class));
						networkManager.setNetworkAvailable(true);
					} else {
						networkManager.setNetworkAvailable(false);
					}
				} else {
					networkManager.setNetworkAvailable(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
