package com.peldara.shop;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.DaoMaster;
import com.peldara.dt.dao.base.DaoSession;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.CorePrefs;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs each test against a fresh replacement backend on a loopback port, with the app's process-wide statics reset
 * as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Backend backend;
	private final List<Activity> resumed = new ArrayList<Activity>();

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(0);
		com.peldara.dt.util.Config.baseUrl = backend.baseUrl();
		resetStatics();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) {
				resumed.add(a);
			}

			public void onActivityPaused(Activity a) {
				resumed.remove(a);
			}

			public void onActivityCreated(Activity a, Bundle state) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}

			public void onActivityDestroyed(Activity a) {
			}
		});
	}

	@After
	public void stopBackend() throws Exception {
		// Answers still on their way would reach the next test: let them land in this one.
		long end = System.currentTimeMillis() + 3000;
		while (StrongResponderHandler.open > 0 && System.currentTimeMillis() < end) {
			try {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			} catch (RuntimeException e) {
				// the test is over: a late answer's failure is not its result
			}
			Thread.sleep(10);
		}
		// Screens still in front keep their timers (the home banner turns every 5 s): leave them as the user would.
		for (Activity a : new ArrayList<Activity>(resumed))
			try {
				InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
			} catch (RuntimeException e) {
				// the test is over
			}
		backend.stop();
		// The next test's application starts before its @Before: it must not find this test's preferences and user.
		resetStatics();
	}

	private static void resetStatics() throws Exception {
		set(CorePrefs.class, "instance", null);
		set("com.peldara.dt.util.SearchPrefs", "instance", null);
		set("com.peldara.dt.util.FootprintStore", "store", null);
		set("com.peldara.dt.util.NotifyHelper", "instance", null);
		set(MainApplication.class, "unreadCount", 0);
		StrongResponderHandler.open = 0;
		// Screens of a test stay registered on the default bus; a new process starts with an empty one.
		set(de.greenrobot.event.EventBus.class, "defaultInstance", null);
		DaoMaster master = new DaoMaster(MainApplication.getInstance().database);
		DaoSession session = master.newSession();
		set(DaoAccessor.class, "daoMaster", master);
		set(DaoAccessor.class, "daoSession", session);
		set(DaoAccessor.class, "componentCacheDao", session.getComponentCacheInfoDao());
		set(DaoAccessor.class, "loginInfoDao", session.getLoginInfoDao());
	}

	private static void set(String className, String name, Object value) throws Exception {
		try {
			set(Class.forName(className), name, value);
		} catch (ClassNotFoundException e) {
			// not built yet
		}
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper (and its clock) until the condition holds, while the HTTP threads answer. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until every request the app has made is answered and handled. */
	protected static void waitForAnswers() {
		waitFor(() -> StrongResponderHandler.open == 0);
	}

	/** Lets requests in flight answer and the main looper run for a while. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Signs a seeded member in as the login handler does: the server's login answer becomes the app's user. */
	protected LoginInfo signIn(String mobile) throws Exception {
		JSONObject answer = backend.store.loginJson(backend.store.memberByMobile(mobile), backend);
		LoginInfo info = LoginInfo.fromLoginJson(answer);
		MainApplication.getInstance().setUserInfo(info);
		MainApplication.getInstance().setLoggedIn();
		return info;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
