/*
 * Drives the app's background receivers through Robolectric and checks what they leave behind.
 * Each test broadcasts an intent into the running application and drains the main looper. It then
 * checks the stored preferences, posted notifications, started services or activities, or the fake
 * backend's request log. The push helper tags an intent with the push action and the app's package
 * before broadcasting. The network helper swaps the connectivity manager's active network before
 * announcing the change. Both helpers idle the main looper, so the receivers have run by the time
 * they return.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.peldara.dt.service.DaemonService;
import com.peldara.dt.util.CorePrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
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
		// Going offline must not start any service, so the started-service queue is still empty
		// here.
		assertNull(Shadows.shadowOf(app).getNextStartedService());

		network(true);
		assertTrue(prefs.isNetworkAvailable());
		// Reconnecting starts the daemon service, and reading it takes it off the queue.
		assertEquals(DaemonService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aPushPayloadOfEachTypePostsItsNotificationAndATapOpensItsScreen() throws Exception {
		signIn("13800000001");
		MainApplication app = MainApplication.getInstance();
		// Payload, notification id, title shown, screen a tap opens (none: the payload's URL).
		String[][] pushes = {
				{ "{pType:'1',oType:'1',oTitle:'New order',oContent:'Cotton shirt x1'}", "10", "New order", MainTabActivity_.class.getName() },
				{ "{pType:'2',bId:'77',bTitle:'Notice',bContent:'Open on Sunday'}", "11", "Notice", WebViewActivity_.class.getName() },
				{ "{pType:'3',url:'http://shop.example/app.apk',title:'Version 2',content:'Faster lists'}", "13", "Version 2", null },
				{ "{pType:'7',dId:'5',dTitle:'Deal',dContent:'Half price',dLtitle:'Long',dImgurl:'',dDate:'2026-05-01',dTitle2:'Deal 2',dSimgurl:''}",
						"12", "Deal", ProductHuiDetailActivity_.class.getName() },
				{ "{pType:'8',oTitle:'Withdrawal',oContent:'Paid out'}", "10", "Withdrawal", PayRecordActivity_.class.getName() },
				{ "{pType:'9',categoryid:'11',keyword:'shirt',advuid:'tmall',title:'Shirts',sortfield:'new',content:'New shirts'}", "11",
						"Shirts", BCIndexActivity_.class.getName() } };
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each row is broadcast and its notification is looked up by the expected id. Its content
		// intent is then fired and the next started activity is checked: against the expected
		// screen, or, when the screen is null, by its data string against the payload's URL.
		for (String[] push : pushes) {
			push(new Intent().putExtra("action", 10001).putExtra("payload", push[0].getBytes()));
			// Types 1 and 8 share id 10 and types 2 and 9 share id 11, so a later push replaces an
			// earlier notification; each is checked before the next push.
			Notification n = Shadows.shadowOf(nm).getNotification(Integer.parseInt(push[1]));
			assertEquals(push[2], Shadows.shadowOf(n).getContentTitle().toString());

			// Firing the pending intent records the activity start on the application, which the
			// next line pops.
			n.contentIntent.send();
			Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
			if (push[3] == null)
				assertEquals("http://shop.example/app.apk", opened.getDataString());
			else
				assertEquals(push[3], opened.getComponent().getClassName());
		}
		// Of the six pushes, only the one type-1 payload raised the new-order count; the type-8
		// payload on the same id did not.
		assertEquals(1, CorePrefs.getInstance(app).getNewOrderCount());

		// A payload without its fields posts nothing.
		nm.cancelAll();
		// A type-1 payload with none of its order fields: after cancelAll, a size of 0 shows that
		// nothing was posted.
		push(new Intent().putExtra("action", 10001).putExtra("payload", "{pType:'1'}".getBytes()));
		assertEquals(0, Shadows.shadowOf(nm).size());
	}

	@Test
	public void aNewPushClientIdIsSentToTheServerAndStoredOnceItConfirms() throws Exception {
		signIn("13800000001");
		CorePrefs prefs = CorePrefs.getInstance(MainApplication.getInstance());
		// The push service hands the main tabs a client id.
		Robolectric.buildActivity(MainTabActivity_.class).setup();
		// The wait ends once a client id is stored. Member 101's record on the server must then
		// hold that same id.
		waitFor(() -> !prefs.getClientId().isEmpty());
		assertEquals(prefs.getClientId(), backend.store.members.get("101").getString("clientid"));
		// Storing the confirmed id also started the daemon service.
		assertEquals(DaemonService.class.getName(), Shadows.shadowOf(MainApplication.getInstance()).getNextStartedService().getComponent().getClassName());

		// The same id again is not sent.
		int posts = count("/dt/getui/v1");
		push(new Intent().putExtra("action", 10002).putExtra("clientid", prefs.getClientId()));
		settle(200);
		assertEquals(posts, count("/dt/getui/v1"));
	}

	@Test
	public void aClientIdTheServerRefusesIsNotStored() {
		// Nobody signed in: the server refuses the request.
		CorePrefs prefs = CorePrefs.getInstance(MainApplication.getInstance());
		// With nobody signed in, the request still reaches the server once and is refused, so
		// after settling the stored id stays empty.
		push(new Intent().putExtra("action", 10002).putExtra("clientid", "c0ffee"));
		waitFor(() -> count("/dt/getui/v1") == 1);
		settle(200);
		assertEquals("", prefs.getClientId());
	}

	/** Delivers a push the way the push service does. */
	private static void push(Intent intent) {
		MainApplication app = MainApplication.getInstance();
		// The broadcast is limited to the app's own package, and idling the main looper runs its
		// receiver before the method returns.
		app.sendBroadcast(intent.setAction("com.igexin.sdk.action.PUSH").setPackage(app.getPackageName()));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts the log lines that contain the path anywhere, holding the backend's lock while
	 * iterating.
	 */
	private int count(String path) {
		int n = 0;
		synchronized (backend) {
			for (String line : backend.log)
				if (line.contains(path))
					n++;
		}
		return n;
	}

	/** Sets the active network as connected or not and lets the system announce the change. */
	static void network(boolean connected) {
		MainApplication app = MainApplication.getInstance();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Builds a Wi-Fi network whose detailed and coarse states both follow the flag; 0 is the
		// subtype and true marks it available.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		Shadows.shadowOf(cm).setActiveNetworkInfo(info);
		// The connectivity action broadcast announces the swap, and idling delivers it before
		// returning.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
