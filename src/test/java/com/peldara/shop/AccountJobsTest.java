/*
 * Drives the account screens end to end under Robolectric against the replacement backend that
 * AppTestBase starts, then checks toasts, started intents and the members held in the backend's
 * store. Each test begins at the welcome screen or with a direct signIn and taps real views. A
 * screen change is followed by reading the next started intent from the current activity's shadow
 * and building the target activity with it, so a test fails if a different screen was started.
 * Checks that need a server answer go through waitFor, while empty-field toasts are asserted right
 * after the click. SMS codes are read back from the backend's log, not guessed.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Account jobs: register, third-party sign-in, find/change password, profile, real name, log out. */
public class AccountJobsTest extends AppTestBase {

	@Test
	public void aNewUserRegistersWithTheSmsCodeAndCompletesTheShopProfile() throws Exception {
		// registerStep2 leaves the SMS screen open, and the code must come from smsCode, which
		// first waits for the send button to disable.
		RegeditActivity_ step2 = registerStep2(login(), "13912345678", "pass123");
		type(step2, R.id.code_input, smsCode(step2, "13912345678"));
		step2.findViewById(R.id.confirm_button).performClick();
		// The main tabs are built from the intent that the SMS screen started, so they run with
		// whatever user data the confirm step stored.
		ActivityController<MainTabActivity_> main = Robolectric.buildActivity(MainTabActivity_.class, next(step2, MainTabActivity_.class)).setup();
		// The test keeps this store object and reads shopname from it later without fetching
		// again, so the profile submit must update this same object.
		JSONObject member = backend.store.memberByMobile("13912345678");
		assertEquals("pass123", member.getString("password"));
		assertEquals(member.getInt("memberid"), MainApplication.getInstance().getUserInfo().getMemberId());

		// The shop name is empty: the main tabs send the new user to the profile screen.
		ShopPerfectActivity_ perfect = follow(main.get(), ShopPerfectActivity_.class);
		type(perfect, R.id.shop_name_input, "Corner Shop");
		perfect.findViewById(R.id.submit_button).performClick();
		// The profile screen finishes only after the looper has run, so the shop name is checked
		// after waitFor sees it finishing.
		waitFor(perfect::isFinishing);
		assertEquals("Corner Shop", member.getString("shopname"));
		// Clearing earlier starts and cycling pause and resume checks that a filled-in shop name
		// no longer sends the user to the profile screen.
		Shadows.shadowOf(main.get()).clearNextStartedActivities();
		main.pause().resume();
		assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void registerRefusesAWrongCodeAndATakenNumberWithTheServersMessage() throws Exception {
		RegeditActivity_ step2 = registerStep2(login(), "13912345678", "pass123");
		String code = smsCode(step2, "13912345678");
		// Picks whichever of the two fixed codes differs from the real one, so the typed code is
		// wrong even if the server sent 123456.
		type(step2, R.id.code_input, code.equals("123456") ? "654321" : "123456");
		step2.findViewById(R.id.confirm_button).performClick();
		waitFor(() -> "The SMS code is wrong".equals(lastToast()));
		// A wrong code creates no member.
		assertNull(backend.store.memberByMobile("13912345678"));

		// This number belongs to a seeded member, and the correct code is typed, so the refusal
		// can only come from the taken number.
		step2 = registerStep2(login(), "13800000001", "pass123");
		type(step2, R.id.code_input, smsCode(step2, "13800000001"));
		step2.findViewById(R.id.confirm_button).performClick();
		waitFor(() -> "This mobile number is already registered".equals(lastToast()));
		// The seeded member's stored password is unchanged after the refused register.
		assertEquals("secret1", backend.store.memberByMobile("13800000001").getString("password"));
	}

	/**
	 * No waitFor is used here, because each of these toasts appears within the click, before any
	 * request is made.
	 */
	@Test
	public void registerStepsRefuseEmptyFieldsWithTheirOwnTexts() {
		LoginActivity_ login = login();
		login.findViewById(R.id.login_register).performClick();
		Regedit1Activity_ step1 = follow(login, Regedit1Activity_.class);
		// Each click fixes one more field, so the toasts show the order of the checks: mobile
		// present, then mobile well formed (the five digits "12345" fail), then password present.
		step1.findViewById(R.id.regedit_next_btn).performClick();
		assertEquals("请输入手机号码", lastToast());
		type(step1, R.id.mobile_input, "12345");
		step1.findViewById(R.id.regedit_next_btn).performClick();
		assertEquals("手机号码不正确", lastToast());
		type(step1, R.id.mobile_input, "13912345678");
		step1.findViewById(R.id.regedit_next_btn).performClick();
		assertEquals("请输入登陆密码", lastToast());
		// None of the refused clicks started a screen.
		assertNull(Shadows.shadowOf(step1).getNextStartedActivity());

		RegeditActivity_ step2 = registerStep2(login, "13912345678", "pass123");
		// A code is requested but never typed, so confirm stops at the empty code field.
		smsCode(step2, "13912345678");
		step2.findViewById(R.id.confirm_button).performClick();
		assertEquals("请输入手机短信验证码", lastToast());
	}

	@Test
	public void aQqUserBindsAPhoneAndIsSignedInThenSignsInStraightAway() throws Exception {
		LoginActivity_ login = login();
		login.findViewById(R.id.login_qq).performClick();
		Regedit1Activity_ bind = follow(login, Regedit1Activity_.class);
		// loginType 1 marks the third-party bind flow, and in it the password row is gone, so next
		// is pressed with only a mobile.
		assertEquals(1, bind.loginType);
		assertEquals(View.GONE, bind.findViewById(R.id.layout_password).getVisibility());
		type(bind, R.id.mobile_input, "13800000002");
		bind.findViewById(R.id.regedit_next_btn).performClick();
		RegeditActivity_ step2 = follow(bind, RegeditActivity_.class);
		type(step2, R.id.code_input, smsCode(step2, "13800000002"));
		step2.findViewById(R.id.confirm_button).performClick();
		next(step2, MainTabActivity_.class);
		// The bind stores the third-party userId under thirdparty1 on the seeded member with id
		// 102, and that member is signed in.
		assertEquals(bind.userId, backend.store.members.get("102").getString("thirdparty1"));
		assertEquals(102, MainApplication.getInstance().getUserInfo().getMemberId());
		assertTrue(MainApplication.getInstance().isLoggedIn());

		// After the user data is cleared, the same QQ tap goes straight to the main tabs with no
		// bind step, since the id is now bound.
		MainApplication.getInstance().clearUserData();
		login = login();
		login.findViewById(R.id.login_qq).performClick();
		next(login, MainTabActivity_.class);
		assertEquals(102, MainApplication.getInstance().getUserInfo().getMemberId());
	}

	@Test
	public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
		LoginActivity_ login = login();
		login.findViewById(R.id.login_findpwd).performClick();
		FindPwdActivity_ find = follow(login, FindPwdActivity_.class);
		type(find, R.id.phone_input, "13800000001");
		find.findViewById(R.id.send_code_button).performClick();
		type(find, R.id.code_input, smsCode(find, "13800000001"));
		type(find, R.id.new_password_input, "fresh1");
		type(find, R.id.confirm_password_input, "fresh1");
		// A successful reset leads back to a fresh login screen, which is used for both sign-in
		// tries below.
		find.findViewById(R.id.reset_submit_button).performClick();
		LoginActivity_ again = follow(find, LoginActivity_.class);

		// The old password is refused with the server's message once the reset has gone through.
		signInWith(again, "13800000001", "secret1");
		waitFor(() -> "Wrong account or password".equals(lastToast()));
		signInWith(again, "13800000001", "fresh1");
		next(again, MainTabActivity_.class);
	}

	@Test
	public void findPasswordRefusesEmptyFieldsAnUnknownNumberAndDifferentPasswords() {
		LoginActivity_ login = login();
		login.findViewById(R.id.login_findpwd).performClick();
		FindPwdActivity_ find = follow(login, FindPwdActivity_.class);
		// The empty-mobile toast is local, so it is checked at once, while the unknown-number
		// toast needs the server's answer and goes through waitFor.
		find.findViewById(R.id.send_code_button).performClick();
		assertEquals(find.getString(R.string.findpwd_mobile_empty), lastToast());
		type(find, R.id.phone_input, "13999999999");
		find.findViewById(R.id.send_code_button).performClick();
		waitFor(() -> "This mobile number is not registered".equals(lastToast()));

		// Submit stops at its first failing check without a request: code, then new password, then
		// confirmation, then a mismatch ("fresh1" against "fresh2"), so the typed code is never
		// verified.
		find.findViewById(R.id.reset_submit_button).performClick();
		assertEquals(find.getString(R.string.findpwd_code_empty), lastToast());
		type(find, R.id.code_input, "123456");
		find.findViewById(R.id.reset_submit_button).performClick();
		assertEquals(find.getString(R.string.activity_changepwd_newpwd_empty), lastToast());
		type(find, R.id.new_password_input, "fresh1");
		find.findViewById(R.id.reset_submit_button).performClick();
		assertEquals(find.getString(R.string.activity_changepwd_renewpwd_empty), lastToast());
		type(find, R.id.confirm_password_input, "fresh2");
		find.findViewById(R.id.reset_submit_button).performClick();
		assertEquals(find.getString(R.string.activity_changepwd_newpwd_error2), lastToast());
	}

	@Test
	public void aPasswordIsChangedFromTheMoreTabWithTheOldOne() throws Exception {
		// signIn stores the member as the login handler would, so mainTabs can build the tabs with
		// no intent and no login screen.
		signIn("13800000001");
		ChangePwdActivity_ change = fromMore(mainTabs(), R.id.change_pwd_row, ChangePwdActivity_.class);
		type(change, R.id.old_password_input, "wrong");
		type(change, R.id.new_password_input, "n3w");
		type(change, R.id.confirm_password_input, "n3w");
		change.findViewById(R.id.submit_button).performClick();
		waitFor(() -> "The old password is wrong".equals(lastToast()));
		// A refused old password keeps the screen open for another try.
		assertFalse(change.isFinishing());

		type(change, R.id.old_password_input, "secret1");
		change.findViewById(R.id.submit_button).performClick();
		// On success the screen finishes and shows its own success text, and the store holds the
		// new password.
		waitFor(change::isFinishing);
		assertEquals(change.getString(R.string.activity_changepwd_success), lastToast());
		assertEquals("n3w", backend.store.members.get("101").getString("password"));
		// The passwords go in the request's body, not in its URL.
		assertTrue(backend.log.toString().contains("POST /dt/changepwd/v1"));
	}

	@Test
	public void changePasswordRefusesEmptyAndDifferentFields() throws Exception {
		// Every toast here is a local check, asserted right after the click and shown in the order
		// old password, new password, confirmation, mismatch.
		signIn("13800000001");
		ChangePwdActivity_ change = fromMore(mainTabs(), R.id.change_pwd_row, ChangePwdActivity_.class);
		change.findViewById(R.id.submit_button).performClick();
		assertEquals(change.getString(R.string.activity_changepwd_oldpwd_empty), lastToast());
		type(change, R.id.old_password_input, "secret1");
		change.findViewById(R.id.submit_button).performClick();
		assertEquals(change.getString(R.string.activity_changepwd_newpwd_empty), lastToast());
		type(change, R.id.new_password_input, "n3w");
		change.findViewById(R.id.submit_button).performClick();
		assertEquals(change.getString(R.string.activity_changepwd_renewpwd_empty), lastToast());
		type(change, R.id.confirm_password_input, "other");
		change.findViewById(R.id.submit_button).performClick();
		assertEquals(change.getString(R.string.activity_changepwd_newpwd_error2), lastToast());
	}

	@Test
	public void theRealNameCheckSavesNameAndCardAndAccountInfoShowsThem() throws Exception {
		// Signs in through the login screen, not signIn, so the app's own login handling stores
		// the member before More is opened.
		MainTabActivity_ main = follow(signInWith(login(), "13800000002", "secret2"), MainTabActivity_.class);
		waitForAnswers(); // the profile refresh after login
		MyAccountInfoActivity_ info = fromMore(main, R.id.account_info_row, MyAccountInfoActivity_.class);
		// Before the check is made, the auth prompt is visible and tapping it starts
		// AuthActivity_.
		assertEquals(View.VISIBLE, info.findViewById(R.id.auth_prompt).getVisibility());
		info.findViewById(R.id.auth_prompt).performClick();
		AuthActivity_ auth = follow(info, AuthActivity_.class);
		type(auth, R.id.id_dts_auth_name_input, "Li Wen");
		type(auth, R.id.id_dts_auth_card_id_input, "110101199001011234");
		auth.findViewById(R.id.id_dts_auth_submit).performClick();
		waitFor(auth::isFinishing);
		JSONObject member = backend.store.members.get("102");
		assertEquals("Li Wen", member.getString("realname"));
		assertEquals("110101199001011234", member.getString("cardid"));

		// Account info is opened again from the same tabs: the prompt is gone and the saved name
		// shows with its label, while the card number is matched only on its prefix.
		info = fromMore(main, R.id.account_info_row, MyAccountInfoActivity_.class);
		assertEquals(View.GONE, info.findViewById(R.id.auth_prompt).getVisibility());
		assertEquals("真实姓名：Li Wen", text(info, R.id.real_name_text));
		assertTrue(text(info, R.id.userinfo_id_card).startsWith("身份证号：110"));
	}

	@Test
	public void theRealNameCheckRefusesEmptyFieldsWithItsOwnTexts() throws Exception {
		// The name is checked before the card id, and both checks answer within the click.
		signIn("13800000002");
		MyAccountInfoActivity_ info = fromMore(mainTabs(), R.id.account_info_row, MyAccountInfoActivity_.class);
		info.findViewById(R.id.auth_prompt).performClick();
		AuthActivity_ auth = follow(info, AuthActivity_.class);
		auth.findViewById(R.id.id_dts_auth_submit).performClick();
		assertEquals(auth.getString(R.string.id_dts_auth_empty_name), lastToast());
		type(auth, R.id.id_dts_auth_name_input, "Li Wen");
		auth.findViewById(R.id.id_dts_auth_submit).performClick();
		assertEquals(auth.getString(R.string.id_dts_auth_empty_card_id), lastToast());
	}

	@Test
	public void logOutReturnsToLoginAndANewLaunchAsksToLogInAgain() throws Exception {
		MainTabActivity_ main = follow(signInWith(login(), "13800000001", "secret1"), MainTabActivity_.class);
		Fragment more = openMore(main);
		more.getView().findViewById(R.id.logout_row).performClick();
		// The confirm question is a DialogFragment under tag simple_dialog in the More fragment's
		// child manager, and its positive button confirms the log out.
		waitFor(() -> more.getChildFragmentManager().findFragmentByTag("simple_dialog") != null);
		AlertDialog ask = (AlertDialog) ((DialogFragment) more.getChildFragmentManager().findFragmentByTag("simple_dialog")).getDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Logging out starts login, finishes the main tabs and clears the logged-in flag.
		follow(main, LoginActivity_.class);
		assertTrue(main.isFinishing());
		assertFalse(MainApplication.getInstance().isLoggedIn());

		// A new-order notice tapped now opens the login alone.
		MainTabActivity_ notice = Robolectric.buildActivity(MainTabActivity_.class,
				new Intent(main, MainTabActivity_.class).putExtra(MainTabActivity.PREF_NOTIFY_TYPE, "neworder")).create().get();
		// Exactly one screen is started, the login: the queue is empty afterward.
		assertEquals(LoginActivity_.class.getName(), Shadows.shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
		assertNull(Shadows.shadowOf(notice).getNextStartedActivity());

		// After StartJobsTest.newProcess the user is still logged out, and the welcome screen
		// sends them to login.
		StartJobsTest.newProcess();
		assertFalse(MainApplication.getInstance().isLoggedIn());
		Welcome_ welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		next(welcome, LoginActivity_.class);
	}

	/** Launches the app from its start; a first run passes the guide. A user not signed in lands on login. */
	private static LoginActivity_ login() {
		Welcome_ welcome = Robolectric.buildActivity(Welcome_.class).setup().get();
		// A one-element array lets the lambda keep the intent it polled.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(welcome).getNextStartedActivity()) != null);
		// Login is built straight from welcome's intent; any other target is treated as the guide.
		if (next[0].getComponent().getClassName().equals(LoginActivity_.class.getName()))
			return Robolectric.buildActivity(LoginActivity_.class, next[0]).setup().get();
		GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class, next[0]).setup().get();
		// Jumps to page index 3 with no smooth scroll, then settle(100) runs the looper for 100 ms
		// before guide_finish is tapped.
		guide.pager.setCurrentItem(3, false);
		settle(100);
		guide.findViewById(R.id.guide_finish).performClick();
		return follow(guide, LoginActivity_.class);
	}

	/**
	 * Built with no intent, for tests that used signIn and skip the login screen.
	 */
	private static MainTabActivity_ mainTabs() {
		return Robolectric.buildActivity(MainTabActivity_.class).setup().get();
	}

	/** Taps the More tab and waits for it to show. */
	private static Fragment openMore(MainTabActivity_ main) {
		main.moreTabView.performClick();
		Fragment[] more = new Fragment[1];
		// Waits for both the fragment tagged "more" and its view, since callers look rows up in
		// that view.
		waitFor(() -> (more[0] = main.getSupportFragmentManager().findFragmentByTag("more")) != null && more[0].getView() != null);
		return more[0];
	}

	/** Taps the More tab, then one of its rows, and opens the screen the row starts. */
	private static <T extends Activity> T fromMore(MainTabActivity_ main, int row, Class<T> screen) {
		Fragment more = openMore(main);
		more.getView().findViewById(row).performClick();
		return follow(main, screen);
	}

	/**
	 * Returns the same login so that callers can pass it on to follow or next; it does not wait
	 * for the answer.
	 */
	private static LoginActivity_ signInWith(LoginActivity_ login, String mobile, String password) {
		type(login, R.id.login_username, mobile);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/** From login: register, type mobile and password, tap next; the SMS step opens and asks for a code. */
	private static RegeditActivity_ registerStep2(LoginActivity_ login, String mobile, String password) {
		login.findViewById(R.id.login_register).performClick();
		Regedit1Activity_ step1 = follow(login, Regedit1Activity_.class);
		type(step1, R.id.mobile_input, mobile);
		type(step1, R.id.password_input, password);
		step1.findViewById(R.id.regedit_next_btn).performClick();
		return follow(step1, RegeditActivity_.class);
	}

	/** The newest code the server sent to this mobile, read from its log once the screen holds its smsid. */
	private String smsCode(Activity screen, String mobile) {
		// The send button disables once a code has been requested, so the log is read only after
		// the request went out.
		waitFor(() -> !screen.findViewById(R.id.send_code_button).isEnabled());
		String prefix = "SMS to " + mobile + ": code ";
		String[] code = new String[1];
		waitFor(() -> {
			// The log is scanned while holding the backend's monitor, because HTTP threads write
			// to it while the test polls.
			synchronized (backend) {
				// The scan runs to the end so that the last matching line wins: a second request
				// gives the newest code. Exactly six characters after the prefix are taken, so
				// "SMS to X: code 123456" gives "123456".
				for (String line : backend.log)
					if (line.startsWith(prefix))
						code[0] = line.substring(prefix.length(), prefix.length() + 6);
			}
			return code[0] != null;
		});
		return code[0];
	}

	/**
	 * Sets the text directly on the EditText, with no key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Takes the next started intent and asserts its target class, so a different screen fails the
	 * test at once.
	 */
	private static Intent next(Activity from, Class<?> screen) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/**
	 * Builds the expected screen with the very intent that was started, so its extras reach it.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
	}
}
