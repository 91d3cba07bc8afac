/*
 * Exercises the More tab and the screens it opens, using a main-tabs activity built by Robolectric
 * against a fake backend. Tests may change the backend's seeded update record before starting the
 * activity. Update tests wait for the simple dialog fragment, press its buttons and read the
 * download manager's queue. A dummy download queued first makes the app's own download take id 1,
 * and a completion broadcast for that id makes the app open the downloaded file. Other tests click
 * rows of the More fragment's view, read the next started activity, and build it from the recorded
 * intent to go on.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.peldara.dt.fragment.MoreFragment_;
import com.peldara.dt.util.CorePrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The More tab and what it opens: about, update check and download, campaigns. */
public class MoreJobsTest extends AppTestBase {

	@Test
	public void aNewerVersionOnTheServerShowsItsChangeLogAndConfirmingDownloadsAndOpensIt() throws Exception {
		// Raising the seeded version to 2 makes the startup check find a newer version, so the
		// dialog shows this change log and the new-version flag is set.
		backend.store.seed.getJSONObject("update").put("version", 2).put("changelog", "Faster lists");
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		waitFor(() -> dialog(main.getSupportFragmentManager()) != null);
		AlertDialog dialog = dialog(main.getSupportFragmentManager());
		assertEquals("Faster lists", Shadows.shadowOf(dialog).getMessage().toString());
		assertTrue(CorePrefs.getInstance(main).isNewVersion());

		// Queued before the positive click so the app's download gets id 1, which is why
		// downloads(main).get(1) holds the app's URL.
		otherDownload(main);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(backend.url("/files/shopapp.apk"), downloads(main).get(1));

		// The download manager announces the finished download; the downloaded file opens (Robolectric's download
		// manager keeps no local file names, so only the scheme is known).
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		idle();
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("file", open.getData().getScheme());
	}

	@Test
	public void aForcedUpdateCannotBeDismissedAndTheSameVersionShowsNoDialog() throws Exception {
		signIn("13800000001");
		MainTabActivity_ same = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		// On the unchanged seed the check runs once; after settling, no dialog shows and the
		// new-version flag stays false.
		waitFor(() -> count("/dt/checkupdate/v1") == 1);
		settle(200);
		assertNull(dialog(same.getSupportFragmentManager()));
		assertFalse(CorePrefs.getInstance(same).isNewVersion());

		// Version 3 with forceupdate 1: a fresh main-tabs activity checks again and gets a dialog
		// whose negative button is hidden.
		backend.store.seed.getJSONObject("update").put("version", 3).put("forceupdate", 1);
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		waitFor(() -> dialog(main.getSupportFragmentManager()) != null);
		AlertDialog dialog = dialog(main.getSupportFragmentManager());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// Back is pressed on the dialog itself, and isShowing staying true shows that it cannot be
		// cancelled.
		dialog.onBackPressed();
		idle();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void theMoreTabShowsTheUserAndOpensEachOfItsEntries() throws Exception {
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		View more = openMore(main);
		// Both header texts come from the signed-in member's seeded record.
		assertEquals("Lina's Corner", text(more, R.id.user_name_text));
		assertTrue(text(more, R.id.auth_text).endsWith("Lina Chen"));

		// rows and screens are parallel arrays, so row i must open screens[i]. The messages and
		// help rows both open the web view with a URL ending in member id 101.
		int[] rows = { R.id.account_info_row, R.id.change_pwd_row, R.id.about_row, R.id.shop_setting_row, R.id.collaboration_row,
				R.id.messages_row, R.id.help_row };
		Class<?>[] screens = { MyAccountInfoActivity_.class, ChangePwdActivity_.class, AboutActivity_.class, ShopSettingActivity_.class,
				CollaborationListActivity_.class, WebViewActivity_.class, WebViewActivity_.class };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			Intent next = Shadows.shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (screens[i] == WebViewActivity_.class)
				assertTrue(next.getStringExtra("url").endsWith("memberid=101"));
		}

		// Logging out asks first.
		more.findViewById(R.id.logout_row).performClick();
		idle();
		// The logout confirmation sits on the More fragment's child fragment manager, not on the
		// activity's.
		assertTrue(dialog(moreFragment(main).getChildFragmentManager()).isShowing());
	}

	@Test
	public void checkingForAnUpdateInMoreOffersTheNewVersionAndDownloadsIt() throws Exception {
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		// Waits for the startup check on the unchanged seed first, so that only the More row's
		// check sees version 2.
		waitFor(() -> count("/dt/checkupdate/v1") == 1);
		// A forced update: its dialog's Yes downloads it as well.
		backend.store.seed.getJSONObject("update").put("version", 2).put("changelog", "Faster lists").put("forceupdate", 1);
		View more = openMore(main);
		// Dialogs opened from the More tab live on this child manager.
		FragmentManager fm = moreFragment(main).getChildFragmentManager();
		more.findViewById(R.id.check_update_row).performClick();
		waitFor(() -> dialog(fm) != null);
		assertEquals("Faster lists", Shadows.shadowOf(dialog(fm)).getMessage().toString());

		otherDownload(main);
		dialog(fm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The start toast confirms the download was queued, and its URL is entry 1 after the dummy
		// at 0.
		assertEquals(main.getString(R.string.app_update_start), lastToast());
		assertEquals(backend.url("/files/shopapp.apk"), downloads(main).get(1));

		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		idle();
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("file", open.getData().getScheme());
	}

	@Test
	public void checkingForAnUpdateInMoreSaysWhenTheAppIsLatestOrOffline() throws Exception {
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		View more = openMore(main);
		more.findViewById(R.id.check_update_row).performClick();
		// A server at the same version answers with the is-latest toast and no dialog.
		waitFor(() -> main.getString(R.string.more_error_get_update_is_latest).equals(lastToast()));
		assertNull(dialog(moreFragment(main).getChildFragmentManager()));

		// Goes offline through the other test class's helper. The check is then refused locally
		// with the network tip, and the request count stays unchanged after settling.
		MoreBackgroundJobsTest.network(false);
		int checks = count("/dt/checkupdate/v1");
		more.findViewById(R.id.check_update_row).performClick();
		assertEquals(main.getString(R.string.error_network_tip), lastToast());
		settle(200);
		assertEquals(checks, count("/dt/checkupdate/v1"));
	}

	@Test
	public void aboutShowsTheVersionReplaysTheGuideAndSharesTheApp() throws Exception {
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		openMore(main).findViewById(R.id.about_row).performClick();
		// The About screen is built from the intent the row click recorded, so it gets the same
		// extras.
		AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("V1.0", text(about, R.id.version_text));

		about.findViewById(R.id.about_guide).performClick();
		Intent guide = Shadows.shadowOf(about).getNextStartedActivity();
		assertEquals(GuideActivity_.class.getName(), guide.getComponent().getClassName());
		assertEquals("about", guide.getStringExtra("from"));
		// Replayed to its end, the guide returns the signed-in member to the main tabs.
		GuideActivity_ replay = Robolectric.buildActivity(GuideActivity_.class, guide).setup().get();
		// The guide has four pages, and index 3 is the last one. The jump skips the animation, and
		// settling lets it finish before the finish button is clicked.
		assertEquals(4, replay.pager.getAdapter().getCount());
		replay.pager.setCurrentItem(3, false);
		settle(100);
		replay.findViewById(R.id.guide_finish).performClick();
		assertEquals(MainTabActivity_.class.getName(), Shadows.shadowOf(replay).getNextStartedActivity().getComponent().getClassName());

		// Shared to QQ: the share completes and the server records it.
		about.findViewById(R.id.id_dts_layout_share).performClick();
		assertTrue(about.popup.isShowing());
		GridView grid = (GridView) about.popup.getContentView().findViewById(R.id.popup_share_grid);
		// Grid position 2 is the QQ target. The server then records one share for member 101.
		grid.performItemClick(null, 2, 2);
		// The same JSONArray is polled, so the wait relies on the backend appending to this
		// instance.
		JSONArray shares = backend.store.list(backend.store.members.get("101"), "shares");
		waitFor(() -> shares.length() == 1);
		settle(300);
		assertEquals("qq", shares.getJSONObject(0).getString("shareto"));
		// Sharing the app records the item id "main" and the member's name as the title.
		assertEquals("main", shares.getJSONObject(0).getString("itemid"));
		assertEquals("Lina", shares.getJSONObject(0).getString("title"));
	}

	@Test
	public void theCampaignListShowsTheServersCampaignsAndADetailProductIsAddedToTheShop() throws Exception {
		signIn("13800000001");
		CollaborationListActivity_ list = openCampaigns();
		// Row 0 is the list's refresh header.
		View first = list.listView.getChildAt(1);
		assertEquals("Tmall spring sale", text(first, R.id.adv_item_title));
		assertEquals("JD home week", text(list.listView.getChildAt(2), R.id.adv_item_title));

		// Position 1 opens the first campaign, matching the header row at 0.
		list.listView.performItemClick(first, 1, 0);
		Intent open = Shadows.shadowOf(list).getNextStartedActivity();
		CollaborationDetailActivity_ detail = Robolectric.buildActivity(CollaborationDetailActivity_.class, open).setup().get();
		// The detail is ready once its adapter holds 5 rows and the header title has text.
		waitFor(() -> detail.adapter.getCount() == 5 && detail.headerTitleView.getText().length() > 0);
		assertEquals("Tmall spring sale", detail.headerTitleView.getText().toString());
		assertEquals("Up to 12% commission", detail.headerAmountView.getText().toString());
		idle();
		assertEquals("Cotton shirt", text(detail.listView.getRefreshableView().getChildAt(2), R.id.title_text));
		// A tap on a product shows its details.
		detail.listView.getRefreshableView().performItemClick(detail.listView.getRefreshableView().getChildAt(2), 2, 0);
		// The product details are read from the latest popup window shown on the application.
		PopupWindow popup = Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
		assertEquals("Cotton shirt", text(popup.getContentView(), R.id.popup_title));

		// Add buttons are tagged "added_" plus the item id. The button disables once the server
		// accepts, and the shop then holds exactly that item.
		Button add = (Button) detail.listView.findViewWithTag("added_20004");
		add.performClick();
		waitFor(() -> !add.isEnabled());
		JSONArray shop = backend.store.list(backend.store.members.get("101"), "shopitems");
		assertEquals(1, shop.length());
		assertEquals("20004", shop.getJSONObject(0).getString("itemid"));
		assertEquals(detail.getString(R.string.status_added_toast), lastToast());
	}

	@Test
	public void aCampaignShowsProductsInTheShopAsAddedAndTheServersRefusal() throws Exception {
		signIn("13800000001");
		JSONObject member = backend.store.members.get("101");
		// A copy of product 20023 is put in the member's shop before the campaign loads, so its
		// add button starts disabled.
		backend.store.list(member, "shopitems").put(new JSONObject(backend.store.product("20023").toString()));
		CollaborationListActivity_ list = openCampaigns();
		// Opens the second campaign, whose detail has 3 rows.
		list.listView.performItemClick(list.listView.getChildAt(2), 2, 1);
		CollaborationDetailActivity_ detail = Robolectric.buildActivity(CollaborationDetailActivity_.class,
				Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
		waitFor(() -> detail.adapter.getCount() == 3);
		idle();
		assertFalse(detail.listView.findViewWithTag("added_20023").isEnabled());

		// Added elsewhere since the page loaded: the server refuses and its message shows.
		backend.store.list(member, "shopitems").put(new JSONObject(backend.store.product("20026").toString()));
		detail.listView.findViewWithTag("added_20026").performClick();
		waitFor(() -> "This product is already in your shop".equals(lastToast()));
		// After the refusal the add button stays enabled.
		assertTrue(detail.listView.findViewWithTag("added_20026").isEnabled());
	}

	private static void idle() {
		// Runs everything queued on the main looper, so work posted by clicks and broadcasts has
		// finished.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static MoreFragment_ moreFragment(MainTabActivity_ main) {
		// Finds the More fragment by its tag, "more"; this is null until the More tab has been
		// shown.
		return (MoreFragment_) main.getSupportFragmentManager().findFragmentByTag("more");
	}

	/** Opens the main tabs, taps the More tab and its campaigns entry, and waits for the server's two campaigns. */
	private static CollaborationListActivity_ openCampaigns() {
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		openMore(main).findViewById(R.id.collaboration_row).performClick();
		CollaborationListActivity_ list = Robolectric.buildActivity(CollaborationListActivity_.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		// Returns once the server's two campaigns are in the adapter; idling then lets queued work
		// settle before callers read rows.
		waitFor(() -> list.adapter.getCount() == 2);
		idle();
		return list;
	}

	/** Taps the More tab. */
	private static View openMore(MainTabActivity_ main) {
		main.moreTabView.performClick();
		idle();
		// The fragment's root view, available only after the idle above has let the tab switch add
		// the fragment.
		return moreFragment(main).getView();
	}

	/** The shown simple dialog of a fragment manager, if any. */
	private static AlertDialog dialog(FragmentManager fm) {
		Fragment f = fm.findFragmentByTag("simple_dialog");
		// Returns null when no "simple_dialog" fragment is attached; otherwise returns its dialog
		// cast to AlertDialog, so callers can reach the buttons and message.
		return f == null ? null : (AlertDialog) ((DialogFragment) f).getDialog();
	}

	/**
	 * Robolectric numbers downloads from 0, which the receivers take for "no id": a download queued before the app's
	 * makes the app's 1, as a device's would be.
	 */
	private static void otherDownload(Context context) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		dm.enqueue(new DownloadManager.Request(Uri.parse("http://other.example/file.zip")));
	}

	/** The URLs of the downloads queued, in order. */
	private static List<String> downloads(Context context) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		List<String> urls = new ArrayList<String>();
		// An empty query returns every download; callers read the result as queue order, with the
		// dummy at index 0.
		Cursor c = dm.query(new DownloadManager.Query());
		while (c.moveToNext())
			urls.add(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
		c.close();
		return urls;
	}

	/**
	 * Uses the same log scan as MoreBackgroundJobsTest: it holds the backend's lock and counts
	 * lines containing the path.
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
}
