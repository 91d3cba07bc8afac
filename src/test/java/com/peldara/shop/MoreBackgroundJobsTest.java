package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.peldara.dt.service.DaemonService;
import com.peldara.dt.util.CorePrefs;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Push messages, the push client id, the network state and the background service. */
public class MoreBackgroundJobsTest extends AppTestBase {

	@Test
	public void losingAndRegainingTheNetworkFlipsTheStoredStateAndStartsTheService() {
		MainApplication app = MainApplication.getInstance();
		CorePrefs prefs = CorePrefs.getInstance(app);
		assertTrue(prefs.isNetworkAvailable());

		network(false);
		assertFalse(prefs.isNetworkAvailable());
		assertNull(Shadows.shadowOf(app).getNextStartedService());

		network(true);
		assertTrue(prefs.isNetworkAvailable());
		assertEquals(DaemonService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/** Sets the active network as connected or not and lets the system announce the change. */
	static void network(boolean connected) {
		MainApplication app = MainApplication.getInstance();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		Shadows.shadowOf(cm).setActiveNetworkInfo(info);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
