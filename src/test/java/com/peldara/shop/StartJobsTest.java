/*
 * Drives the app's start as a user would, against the local backend, and checks screens and stored
 * state together. The checks cover the splash's image and its launch, the guide's pages and flag,
 * login success and refusal, the update offer, and the second launch of a signed-in user.
 * openLogin passes through splash and guide, login types and taps, and next waits for and takes
 * the latest started intent. Each read of next consumes that launch, so later reads see only newer
 * ones.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.fragment.guide.FirstFragment;
import com.peldara.dt.fragment.guide.LastFragment;
import com.peldara.dt.fragment.guide.SecondFragment;
import com.peldara.dt.fragment.guide.ThirdFragment;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.view.NetworkImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The start: splash, first-run guide, login with account and password, main tabs. */
public class StartJobsTest extends AppTestBase {

	@Test
	public void firstRunShowsTheServersSplashThenTheGuide() {
		Welcome_ welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		NetworkImageView splash = (NetworkImageView) welcome.findViewById(R.id.splash_image);
		waitFor(() -> ReflectionHelpers.getField(splash, "imageUrl") != null);
		// The expected URL is the backend's base URL plus /files/splash.png, so the image comes
		// from the server's answer.
		assertEquals(backend.baseUrl() + "/files/splash.png", ReflectionHelpers.getField(splash, "imageUrl"));

		assertEquals(GuideActivity_.class.getName(), next(welcome).getComponent().getClassName());
		// The first run leaves 1 stored as the old version in the preferences.
		assertEquals(1, CorePrefs.getInstance(welcome).getOldVersion());
	}

	@Test
	public void leavingTheSplashBeforeItsDelayOpensNothing() {
		// The back press comes before the splash's delay runs out; pause, stop and destroy then
		// end the screen.
		ActivityController<Welcome_> splash = Robolectric.buildActivity(Welcome_.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// settle runs the main looper for 2000 ms, so a launch still posted on it would fire and
		// be seen below.
		settle(2000);
		assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void theGuideShowsFourPagesAndItsEndOpensLogin() {
		Welcome_ welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class, next(welcome)).setup().get();
		FragmentPagerAdapter pages = (FragmentPagerAdapter) guide.pager.getAdapter();
		assertEquals(4, pages.getCount());
		assertTrue(pages.getItem(0) instanceof FirstFragment);
		assertTrue(pages.getItem(1) instanceof SecondFragment);
		assertTrue(pages.getItem(2) instanceof ThirdFragment);
		assertTrue(pages.getItem(3) instanceof LastFragment);

		// The guide flag is still set while the guide shows and must be cleared by the finish tap.
		assertTrue(CorePrefs.getInstance(guide).isHasGuide());
		// Index 3 is the last of the four pages, where guide_finish is tapped.
		guide.pager.setCurrentItem(3, false);
		settle(100);
		guide.findViewById(R.id.guide_finish).performClick();
		assertEquals(LoginActivity_.class.getName(), next(guide).getComponent().getClassName());
		assertFalse(CorePrefs.getInstance(guide).isHasGuide());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void loginWithMobileAndPasswordOpensTheMainTabsAsTheServersMember() throws Exception {
		// Changing member 101's record before signing in shows that the nickname and shop name
		// come from the server's answer.
		backend.store.members.get("101").put("nickname", "Lina C.").put("shopname", "Lina's Tea Corner");
		LoginActivity_ login = login("13800000001", "secret1");
		Intent next = next(login);
		assertEquals(MainTabActivity_.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());

		MainApplication app = MainApplication.getInstance();
		assertTrue(app.isLoggedIn());
		assertEquals("Lina C.", app.getUserInfo().getNickname());
		assertEquals(101, app.getUserInfo().getMemberId());
		// The account is saved as the last user, and its database login row counts one sign-in.
		assertEquals("13800000001", CorePrefs.getInstance(login).getLastUserId());
		assertEquals(1, DaoAccessor.findLoginInfo("13800000001").getLoginCount().intValue());

		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class, next).setup().get();
		TabHost tabs = main.tabHost;
		assertTrue(tabs.getTabWidget().getTabCount() > 0);
		// Selecting each tab in turn must leave the fragment tagged with that tab's tag visible.
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			tabs.setCurrentTab(i);
			assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).isVisible());
		}
		// The More tab shows the user by the shop name the server holds.
		assertEquals("Lina's Tea Corner", text(main.getSupportFragmentManager().findFragmentByTag("more").getView(), R.id.user_name_text));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
		LoginActivity_ login = login("13800000001", "wrong");
		// The toast text is the backend's message, which exists only after the request is
		// answered, hence the wait.
		waitFor(() -> "Wrong account or password".equals(lastToast()));
		assertNull(Shadows.shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertFalse(MainApplication.getInstance().isLoggedIn());
	}

	@Test
	public void anEmptyAccountOrPasswordIsRefusedBeforeAnyRequest() {
		LoginActivity_ login = login("", "secret1");
		// No wait here: the empty account must be refused within the click itself.
		assertEquals(login.getString(R.string.activity_login_username_empty), lastToast());
		((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password)).setText(" ");
		// A password of a single space counts as empty too.
		login.findViewById(R.id.login_button).performClick();
		assertEquals(login.getString(R.string.activity_login_password_empty), lastToast());
		settle(300);
		// After 300 ms the backend's log still holds no login path, so neither click sent a
		// request.
		assertFalse(backend.log.toString().contains("/dt/login/v1"));
	}

	@Test
	public void aSecondLaunchOfASignedInUserGoesStraightToTheMainTabs() throws Exception {
		// next waits until sign-in has opened the main tabs, so the user is stored before the
		// process is replaced.
		next(login("13800000001", "secret1"));

		newProcess();
		assertTrue(MainApplication.getInstance().isLoggedIn());
		// Lina is the nickname the new application reads back from storage, not one set by this
		// test.
		assertEquals("Lina", MainApplication.getInstance().getUserInfo().getNickname());

		Welcome_ welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		// With a restored user, the splash skips the guide and login.
		assertEquals(MainTabActivity_.class.getName(), next(welcome).getComponent().getClassName());
	}

	@Test
	public void loginOffersANewerVersionWithTheServersChangelog() throws Exception {
		JSONObject update = backend.store.seed.getJSONObject("update");
		// Raising the store's update version to 2 with a changelog is what the login screen's
		// version check must offer.
		update.put("version", 2).put("changelog", "Faster sign-in");
		LoginActivity_ login = openLogin();
		// The dialog appears only once the version check is answered, so the test waits for its
		// fragment tag.
		waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("simple_dialog") != null);
		DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("simple_dialog");
		assertEquals("Faster sign-in", ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals(backend.baseUrl() + "/files/shopapp.apk", login.updateUrl);
		assertTrue(CorePrefs.getInstance(login).isNewVersion());
	}

	@Test
	public void loginLeadsOnToRegisterAndFindPassword() {
		LoginActivity_ login = openLogin();
		login.findViewById(R.id.login_register).performClick();
		assertEquals(Regedit1Activity_.class.getName(), next(login).getComponent().getClassName());
		login.findViewById(R.id.login_findpwd).performClick();
		// The register intent was consumed above, so this read sees only the find-password launch.
		assertEquals(FindPwdActivity_.class.getName(), next(login).getComponent().getClassName());
	}

	/** Launches the app as on a first run: the splash opens the guide, whose end opens the login screen. */
	private static LoginActivity_ openLogin() {
		Welcome_ welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class, next(welcome)).setup().get();
		guide.pager.setCurrentItem(3, false);
		settle(100);
		guide.findViewById(R.id.guide_finish).performClick();
		return Robolectric.buildActivity(LoginActivity_.class, next(guide)).setup().get();
	}

	/** A new process: a fresh application starts and restores the last user from the database. */
	static void newProcess() {
		// The new MainApplication receives the running one's base context through
		// attachBaseContext, which is protected and therefore called by reflection.
		MainApplication app = new MainApplication();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
		// Clearing the CorePrefs singleton makes the new application read preferences afresh
		// instead of reusing the old instance.
		ReflectionHelpers.setStaticField(CorePrefs.class, "instance", null);
		app.onCreate();
	}

	/** Opens the login screen from the app's start, types account and password and taps the login button. */
	private static LoginActivity_ login(String mobile, String password) {
		LoginActivity_ login = openLogin();
		((EditText) login.findViewById(R.id.login_username)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		// Returns right after the tap without waiting, so each caller waits for whatever the
		// answer should bring.
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	private static Intent next(Activity activity) {
		Intent[] next = new Intent[1];
		// When no screen is started, this fails through waitFor's 10 s timeout; the component
		// check then demands an explicit intent.
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		return next[0];
	}
}
