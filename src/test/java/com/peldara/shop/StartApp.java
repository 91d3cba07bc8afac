/*
 * Builds each screen from the intent its predecessor started, so the run stops at the first screen
 * that fails to open the next. The waitFor and settle steps keep the main looper running while the
 * local backend answers on its own threads. The tree walkers texts and images turn a screen into
 * printable lines.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.view.NetworkImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): the replacement backend on a loopback port with Config.baseUrl pointed at it, then the
 * app under Robolectric from MainApplication and its launcher Welcome_, a first run through splash, guide, login as
 * a seeded member and the main tabs, printing each screen and what it shows. Run: mvn -B -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		say("backend at " + backend.baseUrl() + ", Config.baseUrl points at it");
		MainApplication app = MainApplication.getInstance();
		say("MainApplication " + app.getPackageName() + " started; signed in: " + app.isLoggedIn());

		// setup runs create, start, resume and visible, so the splash's work begins at once.
		Activity welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		NetworkImageView splash = (NetworkImageView) welcome.findViewById(R.id.splash_image);
		// Polls until the splash view holds an image URL, running the main looper meanwhile so the
		// server's answer can be handled.
		waitFor(() -> imageUrl(splash) != null);
		say("screen Welcome_ (splash): image " + imageUrl(splash));
		Intent next = waitForNext(welcome);

		GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class, next).setup().get();
		ViewPager pager = guide.pager;
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// false skips the page animation, and settle lets the pager run before the page's view
			// is read.
			pager.setCurrentItem(i, false);
			settle(100);
			Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
			say("screen GuideActivity_ page " + (i + 1) + " of " + pager.getAdapter().getCount() + ": "
					+ page.getClass().getSimpleName() + " shows " + images(page.getView()));
		}
		say("tap guide_finish");
		guide.findViewById(R.id.guide_finish).performClick();
		// Read at once without polling, so the finish tap must have started the next screen before
		// performClick returned.
		next = Shadows.shadowOf(guide).getNextStartedActivity();

		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, next).setup().get();
		settle(300);
		say("screen LoginActivity_: " + texts(login.getWindow().getDecorView()));
		say("type 13800000001 / secret1, tap " + text(login, R.id.login_button));
		((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password)).setText("secret1");
		login.findViewById(R.id.login_button).performClick();
		// Polls until the login answer has been handled and the screen has started its successor.
		next = waitForNext(login);

		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class, next).setup().get();
		settle(500);
		TabHost tabs = main.tabHost;
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++)
			labels.add(String.join(" ", texts(tabs.getTabWidget().getChildTabViewAt(i))));
		say("screen MainTabActivity_: tabs " + labels + ", current tab \"" + tabs.getCurrentTabTag() + "\" shows "
				+ main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getClass().getSimpleName());
		LoginInfo user = MainApplication.getInstance().getUserInfo();
		// Prints the app's user next to the nickname the backend store holds under the same member
		// id.
		say("signed in as " + user.getNickname() + " (member " + user.getMemberId() + ", shop \"" + user.getShopName()
				+ "\"); server holds " + backend.store.members.get(String.valueOf(user.getMemberId())).getString("nickname"));
	}

	private static void say(String line) {
		System.out.println("[app] " + line);
	}

	/**
	 * The one-slot array keeps the intent the lambda took, since getNextStartedActivity removes it
	 * from the shadow's queue when read.
	 */
	private static Intent waitForNext(Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Reads NetworkImageView's private imageUrl field by reflection; a missing field or an access
	 * failure becomes an IllegalStateException.
	 */
	private static String imageUrl(NetworkImageView view) {
		try {
			Field f = NetworkImageView.class.getDeclaredField("imageUrl");
			f.setAccessible(true);
			return (String) f.get(view);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts and hints of the views under root, in order, and the drawables of its image buttons. */
	private static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		// An INVISIBLE or GONE view is skipped together with all of its children.
		if (root.getVisibility() != View.VISIBLE)
			return out;
		// EditText is tested before TextView because it is a TextView subclass; it yields its hint
		// in brackets, while a clickable ImageView yields its content description in parentheses.
		if (root instanceof EditText)
			out.add("[" + ((EditText) root).getHint() + "]");
		else if (root instanceof TextView)
			out.add(((TextView) root).getText().toString());
		else if (root instanceof ImageView && root.isClickable())
			out.add("(" + root.getContentDescription() + ")");
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return out;
	}

	private static List<String> images(View root) {
		List<String> out = new ArrayList<String>();
		if (root instanceof ImageView && ((ImageView) root).getDrawable() != null) {
			// Only a positive id is looked up as a resource entry name; any other id prints "an
			// image". Unlike texts, this walk does not skip hidden views.
			int id = Shadows.shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId();
			out.add(id > 0 ? root.getResources().getResourceEntryName(id) : "an image");
		}
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(images(((ViewGroup) root).getChildAt(i)));
		return out;
	}
}
