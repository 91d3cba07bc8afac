/*
 * Checks the shop settings screen from end to end: it signs in through the login screen, reaches
 * the settings from the More tab, edits fields or pictures, then compares the backend store, the
 * app's user info, the saved login record and the main tabs' views. openSettings keeps the
 * main-tab controller in the field main and pauses it, so tests can resume it later and read what
 * the tabs show after a change. Picture tests follow each started intent with next, check the
 * frame and event given to CropImageActivity, and confirm an upload by the member's new file path,
 * or its absence by the server log.
 */
package com.peldara.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.peldara.dt.cache.DaoAccessor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Shop settings (name, slogan, WeChat, QQ, avatar and cover, system backgrounds, shop page). */
public class SettingsJobsTest extends AppTestBase {
	/**
	 * Set by openSettings; tab() and main.resume() rely on it having run first.
	 */
	private ActivityController<MainTabActivity_> main;

	@Test
	public void shopNameSloganWeixinAndQqAreSavedOnTheServerAndForTheUser() throws Exception {
		// The form starts with member 101's current shop name from the server.
		ShopSettingActivity_ settings = openSettings();
		assertEquals("Lina's Corner", text(settings, R.id.shop_name_input));
		type(settings, R.id.shop_name_input, "Lina's Attic");
		type(settings, R.id.shop_slogan_text, "Old things, new homes");
		type(settings, R.id.shop_weixin_text, "attic_wx");
		type(settings, R.id.shop_qq_text, "20002");
		settings.findViewById(R.id.submit_button).performClick();
		// A successful save finishes the screen, so the checks below run only after it.
		waitFor(settings::isFinishing);

		assertEquals(settings.getString(R.string.profilesaved), lastToast());
		JSONObject m = backend.store.members.get("101");
		assertEquals("Lina's Attic", m.getString("shopname"));
		assertEquals("Old things, new homes", m.getString("slogan"));
		assertEquals("attic_wx", m.getString("weixin"));
		assertEquals("20002", m.getString("customqq"));
		// Besides the server, the new name must reach the application's user info and the saved
		// login record for the same phone number.
		assertEquals("Lina's Attic", MainApplication.getInstance().getUserInfo().getShopName());
		assertTrue(DaoAccessor.findLoginInfo("13800000001").getExtendInfo().contains("Lina's Attic"));

		// Back on the main tabs, the More and my-shop tabs show the new name.
		main.resume();
		// The main tabs were resumed just above, so the More tab shows the saved name.
		assertEquals("Lina's Attic", text(tab("more"), R.id.user_name_text));
		((TabHost) main.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		// Tab 1, clicked just above, shows the fragment tagged my.
		settle(100);
		assertEquals("Lina's Attic", text(tab("my"), R.id.shop_desc));
	}

	@Test
	public void anEmptyShopNameIsRefusedWithTheServersMessage() throws Exception {
		ShopSettingActivity_ settings = openSettings();
		type(settings, R.id.shop_name_input, "");
		settings.findViewById(R.id.submit_button).performClick();
		waitFor(() -> "The shop name can't be empty".equals(lastToast()));
		// A refused save keeps the screen open, and the server keeps the old name.
		assertFalse(settings.isFinishing());
		assertEquals("Lina's Corner", backend.store.members.get("101").getString("shopname"));
	}

	@Test
	public void anAvatarFromTheGalleryIsCroppedSquareUploadedAndShown() throws Exception {
		ShopSettingActivity_ settings = openSettings();
		// Row 1 is the avatar row; option_second takes the gallery choice.
		settings.findViewById(R.id.shop_edit_row_1).performClick();
		settings.menuPopup.getContentView().findViewById(R.id.option_second).performClick();
		// crop(…, 10, 10, 1) checks that the crop was asked for a 10 by 10, that is square, frame
		// with event type 1.
		CropImageActivity crop = crop(settings, 10, 10, 1);
		crop.findViewById(R.id.submit_button).performClick();
		assertTrue(crop.isFinishing());

		JSONObject m = backend.store.members.get("101");
		// The uploaded file gets a path starting with avatar101-; waitFor covers the upload's
		// delay.
		waitFor(() -> m.optString("avatar").startsWith("/files/avatar101-"));
		// backend.url turns the stored path into the full URL the app keeps in its user info.
		String url = backend.url(m.getString("avatar"));
		waitFor(() -> url.equals(MainApplication.getInstance().getUserInfo().getAvatar()));
		assertTrue(backend.store.files.get(m.getString("avatar")).length > 0);
		// The screen loads the answered URL into the avatar.
		waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty());

		// Back on the main tabs, the More tab's avatar shows the picture of that URL.
		main.resume();
		// The More tab's drawable must wrap the very bitmap Universal Image Loader cached for the
		// new URL, which shows the tab loaded that URL.
		ImageView avatar = (ImageView) tab("more").findViewById(R.id.user_avatar);
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
				ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) avatar.getDrawable()).getBitmap()));
	}

	@Test
	public void aCoverFromTheCameraIsCroppedWideAndUploaded() throws Exception {
		ShopSettingActivity_ settings = openSettings();
		settings.findViewById(R.id.shop_edit_row_2).performClick();
		settings.chooserPopup.getContentView().findViewById(R.id.btnSecond).performClick();
		assertEquals(294, settings.chooserType);
		// A cover crop asks for a 1024 by 540 frame, wider than tall, with event type 2.
		CropImageActivity crop = crop(settings, 1024, 540, 2);
		crop.findViewById(R.id.submit_button).performClick();

		JSONObject m = backend.store.members.get("101");
		waitFor(() -> m.optString("bgurl").startsWith("/files/bgurl101-"));
		String url = backend.url(m.getString("bgurl"));
		waitFor(() -> url.equals(MainApplication.getInstance().getUserInfo().getBgUrl()));
	}

	@Test
	public void aCropThatCannotBeWrittenKeepsTheScreenOpenAndUploadsNothing() throws Exception {
		ShopSettingActivity_ settings = openSettings();
		settings.findViewById(R.id.shop_edit_row_1).performClick();
		settings.menuPopup.getContentView().findViewById(R.id.option_first).performClick();
		CropImageActivity crop = crop(settings, 10, 10, 1);
		// The crop folder has been cleared away meanwhile.
		File dir = new File(crop.outputUri).getParentFile();
		for (File f : dir.listFiles())
			f.delete();
		// delete() removes a folder only once it is empty, hence the file deletes first.
		assertTrue(dir.delete());
		crop.findViewById(R.id.submit_button).performClick();
		// A failed save leaves the crop screen open with the toast 保存失败~~~.
		assertFalse(crop.isFinishing());
		assertEquals("保存失败~~~", lastToast());
		// The pause gives any upload time to reach the log before checking that none was made.
		settle(300);
		assertFalse(backend.log.toString().contains("/upload/"));
	}

	@Test
	public void aCancelledCropUploadsNothing() throws Exception {
		ShopSettingActivity_ settings = openSettings();
		settings.findViewById(R.id.shop_edit_row_1).performClick();
		settings.menuPopup.getContentView().findViewById(R.id.option_first).performClick();
		CropImageActivity crop = crop(settings, 10, 10, 1);
		crop.findViewById(R.id.cancel_button).performClick();
		assertTrue(crop.isFinishing());
		settle(300);
		assertFalse(backend.log.toString().contains("/upload/"));
		// The member keeps the seeded avatar path.
		assertEquals("/files/avatar101.png", backend.store.members.get("101").getString("avatar"));
	}

	@Test
	public void aSystemBackgroundFromTheServersListBecomesTheMembersBackground() throws Exception {
		// The member starts with sysbg1 as background, the entry the grid lists at position 0.
		backend.store.members.get("101").put("bgurl", "/files/sysbg1.png");
		ShopSettingActivity_ settings = openSettings();
		settings.findViewById(R.id.shop_edit_row_2).performClick();
		settings.chooserPopup.getContentView().findViewById(R.id.btnThird).performClick();
		Intent next = next(settings);
		assertEquals(SysBgListActivity_.class.getName(), next.getComponent().getClassName());
		SysBgListActivity_ list = Robolectric.buildActivity(SysBgListActivity_.class, next).setup().get();
		GridView grid = (GridView) list.findViewById(R.id.listView);
		// The adapter holds the three system backgrounds as full URLs.
		waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals(backend.url("/files/sysbg2.png"), grid.getAdapter().getItem(1));

		// The background already set sends nothing; another one is saved.
		grid.performItemClick(null, 0, 0);
		settle(300);
		// Choosing the background already set sends no modify request.
		assertFalse(backend.log.toString().contains("/dt/bg/modify/v1"));
		grid.performItemClick(null, 1, 1);
		// Choosing another background saves it and finishes the list screen.
		waitFor(list::isFinishing);
		assertEquals("/files/sysbg2.png", backend.store.members.get("101").getString("bgurl"));
		assertEquals(backend.url("/files/sysbg2.png"), MainApplication.getInstance().getUserInfo().getBgUrl());
	}

	@Test
	public void theShopPageOpensTheMembersShopDomain() throws Exception {
		ShopSettingActivity_ settings = openSettings();
		// Row 3 opens a web view with the member's shop domain as its url extra.
		settings.findViewById(R.id.shop_edit_row_3).performClick();
		Intent next = next(settings);
		assertEquals(WebViewActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals("http://lina.shop.example/m", next.getStringExtra("url"));
	}

	/** Signs in on the login screen, taps the More tab and its shop settings entry; the main tabs pause meanwhile. */
	private ShopSettingActivity_ openSettings() {
		// Signing in through the login screen with member 101's credentials builds the main tabs
		// from the intent that screen starts.
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		type(login, R.id.login_username, "13800000001");
		type(login, R.id.login_password, "secret1");
		login.findViewById(R.id.login_button).performClick();
		main = Robolectric.buildActivity(MainTabActivity_.class, next(login)).setup();
		((TabHost) main.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
		// Tab 4, clicked just above, is the More tab, tagged more.
		settle(100);
		tab("more").findViewById(R.id.shop_setting_row).performClick();
		Intent intent = next(main.get());
		assertEquals(ShopSettingActivity_.class.getName(), intent.getComponent().getClassName());
		// The main tabs are paused while the settings screen is in front; tests resume them to
		// read the tabs afterwards.
		main.pause();
		ShopSettingActivity_ settings = Robolectric.buildActivity(ShopSettingActivity_.class, intent).setup().get();
		// The popups open over the focused view; Robolectric's activity answers getCurrentFocus from its own field.
		Shadows.shadowOf(settings).setCurrentFocus(settings.getWindow().getCurrentFocus());
		return settings;
	}

	private View tab(String tag) {
		return main.get().getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/** Follows the chooser stand-in's picture to the crop screen and checks the frame and event it was given. */
	private static CropImageActivity crop(Activity settings, int x, int y, int type) {
		Intent intent = next(settings);
		assertEquals(CropImageActivity.class.getName(), intent.getComponent().getClassName());
		// The three extras are compared as one array, so a mismatch reports all three at once.
		assertArrayEquals(new int[] { x, y, type }, new int[] { intent.getIntExtra("ASPECT_RATIO_X", 0),
				intent.getIntExtra("ASPECT_RATIO_Y", 0), intent.getIntExtra("CropImageEventType", 0) });
		return Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
	}

	private static Intent next(Activity activity) {
		// A one-element array lets the lambda store the intent it found, since a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		// Robolectric's getNextStartedActivity removes the intent it returns, so the first
		// non-null one is kept and returned.
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * The text is set directly on the EditText; no key events are sent.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
