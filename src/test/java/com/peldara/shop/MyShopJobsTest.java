/*
 * Runs the my-shop tab and its sharing screens against the fake backend as member 103. openMyShop
 * fills the main, tab and list fields. Tests that use row, titles, search or promote must call it
 * first. titles reads only Product entries from the list, and waitForTitles waits until they equal
 * the expected order exactly. Backend checks go through the member's shopitems and shares arrays.
 * Red packets are checked as balance changes and through the HbDialogFragment shown on an
 * activity.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldara.dt.component.HbDialogFragment;
import com.peldara.dt.model2.Product;
import com.peldara.dt.model2.ShareRecord;
import com.peldara.dt.sina.weibo.WBShareActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The my-shop tab (list, search and sorts, edit and delete of shop items), sharing, share history, red packets. */
public class MyShopJobsTest extends AppTestBase {
	/**
	 * Set by openMyShop and shared by the helpers; null until it runs.
	 */
	MainTabActivity_ main;
	View tab;
	ListView list;

	/** Signs the member in, starts the main tabs, taps the my-shop tab and lets its first page load. */
	void openMyShop() throws Exception {
		signIn("13800000003");
		main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		settle(300);
		// The my-shop fragment is found by its tag, "my", after child tab 1 of the tab widget was
		// clicked.
		Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
		tab = my.getView();
		list = (ListView) tab.findViewById(R.id.list);
		// The second settle lets the first page of items reach the list.
		settle(500);
	}

	List<String> titles() {
		List<String> titles = new ArrayList<String>();
		// Walks every adapter position and keeps only the titles of Product items, so other kinds
		// of row do not shift the result.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getItemAtPosition(i) instanceof Product)
				titles.add(((Product) list.getItemAtPosition(i)).getTitle());
		return titles;
	}

	void waitForTitles(String... expected) {
		waitFor(() -> titles().equals(Arrays.asList(expected)));
	}

	/** The row the list shows for the item with this title. */
	View row(String title) {
		// Builds a fresh row view with getView(i, null, list) instead of reading a laid-out child.
		// Clicks on its buttons go through that view's listeners.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getItemAtPosition(i) instanceof Product && ((Product) list.getItemAtPosition(i)).getTitle().equals(title))
				return list.getAdapter().getView(i, null, list);
		// Throws an AssertionError naming the title when no Product matches.
		throw new AssertionError("no row " + title);
	}

	JSONArray shopItems() throws Exception {
		// The shop items of member 103 as the backend holds them.
		return backend.store.list(backend.store.members.get("103"), "shopitems");
	}

	void search(String keyword) {
		TextView box = (TextView) tab.findViewById(R.id.keyword);
		box.setText(keyword);
		// Fires the keyboard's search action, which is what starts a search here.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void myShopListsSearchesAndSorts() throws Exception {
		openMyShop();
		waitForTitles("Running shoes", "Silk scarf", "Linen trousers", "Wool sweater", "Cotton shirt");
		assertEquals("Mei's Goods", text(tab, R.id.shop_desc));
		assertEquals("Fresh finds every week", text(tab, R.id.shop_name));
		// The coupon field follows the number of items shown: 5 here and 2 after the search.
		assertEquals("5", text(tab, R.id.coupon));

		// The first click sorts by price; the second gives the exact reverse order.
		tab.findViewById(R.id.price_sort).performClick();
		waitForTitles("Wool sweater", "Running shoes", "Cotton shirt", "Linen trousers", "Silk scarf");
		tab.findViewById(R.id.price_sort).performClick();
		waitForTitles("Silk scarf", "Linen trousers", "Cotton shirt", "Running shoes", "Wool sweater");

		// "SH" matches both "shirt" and "shoes", so matching ignores case.
		search("SH");
		waitForTitles("Cotton shirt", "Running shoes");
		assertEquals("2", text(tab, R.id.coupon));
		// The default sort returns the filtered items to the server's order.
		tab.findViewById(R.id.default_sort).performClick();
		waitForTitles("Running shoes", "Cotton shirt");
	}

	@Test
	public void emptyShopAndSearchWithoutMatch() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		search("umbrella");
		waitFor(() -> titles().isEmpty());
		// A search with no match shows the error view, while the empty view stays hidden.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.error).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.empty).getVisibility());

		// Empties the shop on the server, so the empty search that follows reloads an empty list
		// and shows the empty view.
		backend.store.members.get("103").put("shopitems", new JSONArray());
		search("");
		settle(500);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.empty).getVisibility());
		// Sharing an empty shop is refused and leads to the catalogue.
		tab.findViewById(R.id.first_entry).performClick();
		assertEquals(SysItemIndex1Activity_.class.getName(),
				Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editTitleReloadsTheList() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		row("Silk scarf").findViewById(R.id.edit_button).performClick();
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		ItemEditActivity_ edit = Robolectric.buildActivity(ItemEditActivity_.class, next).setup().get();
		assertEquals("Silk scarf", text(edit, R.id.title_tv));

		// The user puts the cursor before the title and types.
		EditText title = (EditText) edit.findViewById(R.id.title_tv);
		title.requestFocus();
		title.setSelection(0);
		// Key events from the virtual keyboard map insert text at the cursor, which setText would
		// not do.
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Blue ".toCharArray()))
			edit.dispatchKeyEvent(key);
		edit.findViewById(R.id.btn_save_bot).performClick();
		waitFor(edit::isFinishing);
		// Item 20007 is the Silk scarf. Saving finishes the edit screen, and the list reloads with
		// the new title in place.
		assertEquals("Blue Silk scarf", shopItem("20007").getString("title"));
		waitForTitles("Running shoes", "Blue Silk scarf", "Linen trousers", "Wool sweater", "Cotton shirt");
	}

	@Test
	public void editWithEmptyTitleShowsTheServersRefusal() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		row("Silk scarf").findViewById(R.id.edit_button).performClick();
		ItemEditActivity_ edit = Robolectric.buildActivity(ItemEditActivity_.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		((TextView) edit.findViewById(R.id.title_tv)).setText("");
		edit.findViewById(R.id.btn_save_bot).performClick();
		// The server refuses the empty title, so the screen stays open and the stored title is
		// unchanged.
		waitFor(() -> "The title can't be empty".equals(lastToast()));
		assertFalse(edit.isFinishing());
		assertEquals("Silk scarf", shopItem("20007").getString("title"));
	}

	@Test
	public void deleteAfterConfirmation() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		row("Linen trousers").findViewById(R.id.delete_button).performClick();
		settle(100);
		// The confirmation is the latest dialog shown, and its positive button confirms the
		// delete.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForTitles("Running shoes", "Silk scarf", "Wool sweater", "Cotton shirt");
		assertEquals(4, shopItems().length());
		// 20005 is the Linen trousers item, so shopItem returns null once it has gone.
		assertTrue(shopItem("20005") == null);
	}

	JSONObject shopItem(String itemId) throws Exception {
		// Reads shopItems() again on each access and returns null when no item has this id.
		for (int i = 0; i < shopItems().length(); i++)
			if (shopItems().getJSONObject(i).getString("itemid").equals(itemId))
				return shopItems().getJSONObject(i);
		return null;
	}

	// Promoting and sharing items and the shop, share history, red packets.


	/** The member's shares the server holds (none yet: empty). */
	JSONArray shares() {
		// optJSONArray gives null until the backend has stored a share for the member.
		JSONArray shares = backend.store.members.get("103").optJSONArray("shares");
		return shares == null ? new JSONArray() : shares;
	}

	/** Taps the share target at this grid position, as the share screens list them (qq 2, sinaWeibo 4). */
	static void share(Activity screen, int position) {
		GridView grid = (GridView) screen.findViewById(R.id.share_grid);
		// Passes a fresh view from the adapter as the clicked view, with both position and id set
		// to the position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	ItemTuiguangActivity_ promote(String title) {
		row(title).findViewById(R.id.promote_button).performClick();
		// Builds the promote screen from the intent that the row's promote button recorded.
		return Robolectric.buildActivity(ItemTuiguangActivity_.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static HbDialogFragment redPacket(FragmentActivity activity) {
		// Returns the first HbDialogFragment among the activity's support fragments, or null while
		// none is added.
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f instanceof HbDialogFragment)
				return (HbDialogFragment) f;
		return null;
	}

	@Test
	public void promoteToQqIsListedInShareHistory() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		ItemTuiguangActivity_ promote = promote("Wool sweater");
		assertEquals("Wool sweater", text(promote, R.id.tg_title_text));
		share(promote, 2);
		waitFor(() -> shares().length() == 1);
		JSONObject share = shares().getJSONObject(0);
		// Item 20003 is the Wool sweater.
		assertEquals("20003", share.getString("itemid"));
		assertEquals("qq", share.getString("shareto"));

		// The share history is on the home tab's menu.
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(0).performClick();
		settle(300);
		GridView menu = (GridView) main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.home_gv);
		// Position 3 of the home menu grid opens the share history.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		ShareRecordActivity_ history = Robolectric.buildActivity(ShareRecordActivity_.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		ListView records = (ListView) history.findViewById(R.id.list_view);
		// Waits for more than two rows, then keeps the last ShareRecord found in the list.
		waitFor(() -> records.getAdapter().getCount() > 2);
		ShareRecord record = null;
		for (int i = 0; i < records.getAdapter().getCount(); i++)
			if (records.getItemAtPosition(i) instanceof ShareRecord)
				record = (ShareRecord) records.getItemAtPosition(i);
		assertEquals("Wool sweater", record.getTitle());
		assertEquals("qq", record.getShareTo());
	}

	@Test
	public void weiboShareIsReportedWithARedPacket() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		double before = backend.store.balance(backend.store.members.get("103"));
		ItemTuiguangActivity_ promote = promote("Cotton shirt");
		share(promote, 4);
		// The Weibo target starts an activity. Building WBShareActivity from that intent plays the
		// reply, so the share is reported.
		Intent response = Shadows.shadowOf(promote).getNextStartedActivity();
		Robolectric.buildActivity(WBShareActivity.class, response).setup();
		waitFor(() -> shares().length() == 1);
		assertEquals("sina", shares().getJSONObject(0).getString("shareto"));
		// The reported share adds a 1.88 red packet to the balance, compared to within 0.001.
		assertEquals(before + 1.88, backend.store.balance(backend.store.members.get("103")), 0.001);
	}

	@Test
	public void shareMyShopToQq() throws Exception {
		openMyShop();
		waitFor(() -> titles().size() == 5);
		tab.findViewById(R.id.first_entry).performClick();
		DsdTuiguangActivity_ shop = Robolectric.buildActivity(DsdTuiguangActivity_.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Mei's Goods", text(shop, R.id.shop_name));
		share(shop, 2);
		waitFor(() -> shares().length() == 1);
		assertEquals("qq", shares().getJSONObject(0).getString("shareto"));
		// The share title joins the two shop header texts with " - ".
		assertEquals("Mei's Goods - Fresh finds every week", shares().getJSONObject(0).getString("title"));
	}

	@Test
	public void sharingADealShowsTheRedPacketOnTheMainTabs() throws Exception {
		signIn("13800000003");
		double before = backend.store.balance(backend.store.members.get("103"));
		// Kept as a controller so that the activity can be paused and resumed later.
		ActivityController<MainTabActivity_> tabs = Robolectric.buildActivity(MainTabActivity_.class).setup();
		main = tabs.get();
		View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
		waitFor(() -> home.findViewById(R.id.z_tag_img_02) != null);
		home.findViewById(R.id.z_tag_img_02).performClick();
		ProductHuiActivity_ deals = Robolectric.buildActivity(ProductHuiActivity_.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		waitFor(() -> deals.adapter.getCount() > 0);
		deals.listView.performItemClick(deals.listView.getChildAt(1), 1, 0);
		ProductHuiDetailActivity_ detail = Robolectric.buildActivity(ProductHuiDetailActivity_.class,
				Shadows.shadowOf(deals).getNextStartedActivity()).setup().get();
		detail.actionButton.performClick();
		GridView grid = (GridView) detail.popup.getContentView().findViewById(R.id.gridShareItems);
		// Position 2 of the deal popup's share grid is the QQ target, as the check below confirms.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		waitFor(() -> shares().length() == 1);
		assertEquals("qq", shares().getJSONObject(0).getString("shareto"));

		// Back on the main tabs, the red packet the server awarded shows.
		settle(300);
		// Pausing and resuming the main tabs brings up the awarded red packet. The settle before
		// it lets the share's result arrive first.
		tabs.pause().resume();
		waitFor(() -> redPacket(main) != null);
		assertTrue(text(redPacket(main).getDialog().findViewById(R.id.pkt_dialog), R.id.txt_balance).endsWith("1.88"));
		assertEquals(before + 1.88, backend.store.balance(backend.store.members.get("103")), 0.001);
	}

	KLHongbaoActivity_ enterPassphrase(String passphrase) {
		KLHongbaoActivity_ screen = Robolectric.buildActivity(KLHongbaoActivity_.class).setup().get();
		int[] ids = { R.id.kl_input1, R.id.kl_input2, R.id.kl_input3, R.id.kl_input4, R.id.kl_input5, R.id.kl_input6,
				R.id.kl_input7, R.id.kl_input8 };
		// Types one character into each box in turn, so a passphrase must have at most eight
		// characters; a shorter one leaves the last boxes empty.
		for (int i = 0; i < passphrase.length(); i++)
			((EditText) screen.findViewById(ids[i])).setText(passphrase.substring(i, i + 1));
		// Clicks OK and returns without waiting; any red-packet dialog appears later.
		screen.findViewById(R.id.btn_ok).performClick();
		return screen;
	}

	@Test
	public void passphraseRedPacketIsRedeemedOnce() throws Exception {
		signIn("13800000003");
		double before = backend.store.balance(backend.store.members.get("103"));
		KLHongbaoActivity_ screen = enterPassphrase("SHOP2026");
		waitFor(() -> redPacket(screen) != null);
		Dialog dialog = redPacket(screen).getDialog();
		// A valid passphrase adds 8.88 to the balance and shows that amount in the red-packet
		// dialog.
		assertTrue(text(dialog.findViewById(R.id.pkt_dialog), R.id.txt_balance).endsWith("8.88"));
		assertEquals(before + 8.88, backend.store.balance(backend.store.members.get("103")), 0.001);

		// The same member redeeming again is refused with the server's message.
		enterPassphrase("SHOP2026");
		waitFor(() -> "You have already redeemed this passphrase".equals(lastToast()));
	}

	@Test
	public void wrongOrShortPassphraseIsRefused() throws Exception {
		signIn("13800000003");
		double before = backend.store.balance(backend.store.members.get("103"));
		enterPassphrase("SHOP20");
		// Six characters are refused locally with the incomplete message, checked at once with no
		// wait.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kl_hongbao_incomplete), lastToast());
		enterPassphrase("WRONG123");
		// A full-length wrong passphrase reaches the server and is refused, leaving the balance
		// unchanged.
		waitFor(() -> "This passphrase is not valid".equals(lastToast()));
		assertEquals(before, backend.store.balance(backend.store.members.get("103")), 0.001);
	}
}
