/*
 * Robolectric tests of the product-selection screen reached from the home menu and of the search
 * screen it opens, run against the backend store inherited from AppTestBase. Each test starts with
 * openCatalogue, which signs in, builds the main tabs, taps the home menu entry and builds the
 * activity that tap started. openSearch follows the search box the same way. Taps, synthetic touch
 * drags and popup picks drive the real widgets, and the adapters are checked against the store's
 * seed or records. Helpers poll loading flags and refresh state rather than sleeping. closeTabs
 * tears down the main tabs kept in the main field after every test.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.peldara.dt.model2.Product;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.util.SearchPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class CatalogJobsTest extends AppTestBase {
	/**
	 * Set by openCatalogue and read by waitForMyShopTab to switch tabs and by closeTabs to tear
	 * them down; it stays null in a test that fails before the catalogue opens.
	 */
	private ActivityController<MainTabActivity_> main;

	@Test
	public void productSelectionListsTheFirstPageAndScrollingLoadsTheNext() throws Exception {
		SysItemIndex1Activity_ a = openCatalogue();

		// Pages hold twenty products: the first pull below takes the count to 40, and the second
		// adds only 3.
		assertEquals(20, a.itemAdapter.getCount());
		// The first load sorts newest first: the seed's newest product leads.
		assertEquals("Dried mango", a.itemAdapter.getItem(0).getTitle());
		// BOTH enables both pulls: down to refresh and up to load the next page.
		assertEquals(Mode.BOTH, a.refreshGridView.getMode());
		// The sources are the slide menu's tabs.
		assertEquals(3, a.bannerView.getChildCount());

		// Each pullUp must end in a completed load before the next one, so each is followed by a
		// wait on the count.
		pullUp(a.refreshGridView);
		waitFor(() -> a.itemAdapter.getCount() == 40);
		pullUp(a.refreshGridView);
		waitFor(() -> a.itemAdapter.getCount() == 43);
		// A short last page ends loading more.
		assertEquals(Mode.PULL_FROM_START, a.refreshGridView.getMode());
	}

	@Test
	public void choosingACategoryAndASourceFiltersTheList() throws Exception {
		SysItemIndex1Activity_ a = openCatalogue();

		// The category button opens the category list; the user picks "Shoes".
		a.findViewById(R.id.adv_button).performClick();
		// pick looks the entry up by name in the popup's adapter, so the test does not depend on
		// where "Shoes" sits in the list.
		pick((ListView) latestPopup().getContentView().findViewById(2131230772), "Shoes");
		waitForLoad(a);
		// Both sides are sorted lists, so this checks which products are shown and ignores the
		// order the server returns them in; "12" is the category id the seed gives the picked
		// entry.
		assertEquals(seedTitles("categoryid", "12", null, null), titles(a));

		// The sources button opens the source grid; the user picks "JD".
		a.findViewById(R.id.top_button).performClick();
		pick((GridView) latestPopup().getContentView().findViewById(2131230729), "JD");
		waitForLoad(a);
		// The category chosen earlier stays in force, so the list must match both fields at once.
		assertEquals(seedTitles("categoryid", "12", "advuid", "jd"), titles(a));

		// A source tab does the same.
		a.bannerView.getChildAt(2).performClick();
		waitForLoad(a);
		// The tab at index 2 switches the source to "vip" and keeps category 12.
		assertEquals(seedTitles("categoryid", "12", "advuid", "vip"), titles(a));
	}

	@Test
	public void eachSortOrderOrdersTheListAsTheServerSays() throws Exception {
		SysItemIndex1Activity_ a = openCatalogue();

		a.findViewById(R.id.radio_volume).performClick();
		waitForLoad(a);
		// Comparing only items 0 and 19 checks that the first page runs from high to low at its
		// ends, not every pair.
		assertEquals("Green tea", a.itemAdapter.getItem(0).getTitle());
		assertTrue(a.itemAdapter.getItem(0).getVolume() >= a.itemAdapter.getItem(19).getVolume());

		a.findViewById(R.id.radio_reduce).performClick();
		waitForLoad(a);
		// The commission rate is held as a string, so both ends are parsed before they are
		// compared.
		assertTrue(Float.parseFloat(a.itemAdapter.getItem(0).getCommissionRate()) >= Float.parseFloat(a.itemAdapter.getItem(19).getCommissionRate()));

		// The price button sorts by price, highest first, and a second tap turns it round.
		a.findViewById(R.id.sort_price).performClick();
		waitForLoad(a);
		assertTrue(a.itemAdapter.getItem(0).getPrice() >= a.itemAdapter.getItem(19).getPrice());
		a.findViewById(R.id.sort_price).performClick();
		waitForLoad(a);
		// After the second tap the cheapest product leads, and the first two items must rise in
		// price.
		assertEquals("Lip balm", a.itemAdapter.getItem(0).getTitle());
		assertTrue(a.itemAdapter.getItem(0).getPrice() <= a.itemAdapter.getItem(1).getPrice());

		a.findViewById(R.id.radio_default).performClick();
		waitForLoad(a);
		// The default sort brings back the newest-first order of the first load.
		assertEquals("Dried mango", a.itemAdapter.getItem(0).getTitle());
	}

	@Test
	public void searchingAKeywordShowsOnlyMatchesAndKeepsItInTheHistory() throws Exception {
		SysItemIndex1Activity_ a = openCatalogue();
		SysItemSearchActivity_ s = openSearch(a);

		// search waits until the screen is neither loading nor refreshing, so the result adapter
		// is final when it returns.
		search(s, "tea");
		// Both titles contain the keyword in one case or the other; the results are sorted before
		// the comparison because the server's order is not checked.
		assertEquals(List.of("Green tea", "Tea cup"), sorted(resultTitles(s)));
		// The history is stored as a JSON array string holding the keyword.
		assertEquals("[\"tea\"]", SearchPrefs.getInstance(s).getSearchHistory());

		// The next search screen lists the keyword; the clear button empties the history.
		SysItemSearchActivity_ again = openSearch(a);
		// On a fresh search screen the adapter lists the stored history, newest keyword first.
		assertEquals("tea", again.adapter.getItem(0));
		View clear = again.resultListView.findViewById(2131231116);
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals(0, again.adapter.getCount());
		assertEquals(View.GONE, clear.getVisibility());
		// Clearing empties the stored history as well as the adapter and hides the clear control.
		assertEquals("", SearchPrefs.getInstance(s).getSearchHistory());
	}

	@Test
	public void aTapOnTheSearchBoxOpensTheSearchOnce() throws Exception {
		SysItemIndex1Activity_ a = openCatalogue();
		View box = a.findViewById(R.id.search_box);
		// A down and an up at the same point, 80 ms apart, make one plain tap.
		long t = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 5, 5, 0));
		// The first call takes the search screen's intent off the queue.
		assertEquals(SysItemSearchActivity_.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The queue is now empty, so the tap started exactly one activity.
		assertNull(Shadows.shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aSearchWithNoMatchShowsTheEmptyState() throws Exception {
		SysItemSearchActivity_ s = openSearch(openCatalogue());

		search(s, "umbrella");
		// The empty-state view must show when the server returns no products for the keyword.
		assertEquals(0, s.resultAdapter.getCount());
		assertEquals(View.VISIBLE, s.searchEmptyView.getVisibility());
	}

	@Test
	public void addingAProductFromTheListMarksItAddedAndTheServerKeepsIt() throws Exception {
		SysItemIndex1Activity_ a = openCatalogue();
		Product p = a.itemAdapter.getItem(0);

		// Each add button carries the tag "added_" plus its product's item id, which identifies
		// the cell without relying on its position.
		Button add = (Button) a.refreshGridView.findViewWithTag("added_" + p.getItemId());
		assertTrue(add.isEnabled());
		add.performClick();
		// The button becomes disabled only after the server's answer, so this wait also waits for
		// the request.
		waitFor(() -> !add.isEnabled());
		assertTrue(add.getText().toString().endsWith("已添加"));
		assertTrue(p.getAdded());
		assertEquals(a.getString(R.string.add_to_shop_success), lastToast());
		// inShop reads the store directly, so this proves that the add reached the server and not
		// just the screen.
		assertTrue(inShop(p.getItemId()));
		// The my-shop tab must also list the product.
		waitForMyShopTab(p.getTitle());

		// Adding it again from the product's detail popup is refused by the server.
		GridView grid = a.refreshGridView.getRefreshableView();
		// Clicking the first grid cell opens the product's detail popup, whose confirm sends the
		// add once more.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		latestPopup().getContentView().findViewById(R.id.popup_confirm).performClick();
		waitFor(() -> "This product is already in your shop".equals(lastToast()));
		// The member still has one shop item, so the refused add stored nothing.
		assertEquals(1, backend.store.list(backend.store.memberByMobile("13800000001"), "shopitems").length());
	}

	@Test
	public void addingAProductFromTheSearchResultsMarksItAdded() throws Exception {
		SysItemSearchActivity_ s = openSearch(openCatalogue());
		search(s, "boots");
		Product p = s.resultAdapter.getItem(0);

		Button add = (Button) s.resultGrid.findViewWithTag("added_" + p.getItemId());
		add.performClick();
		waitFor(() -> !add.isEnabled());
		// The search screen reports the add with its own string, not the one the selection screen
		// uses.
		assertEquals(s.getString(R.string.action_added), lastToast());
		assertTrue(inShop(p.getItemId()));
		waitForMyShopTab(p.getTitle());

		// The catalogue shows it added from then on.
		search(s, "boots");
		// The second search rebuilds the cells from the server's answer, so a disabled button
		// means the server now marks the product added.
		assertFalse(s.resultGrid.findViewWithTag("added_" + p.getItemId()).isEnabled());
	}

	/** The home tab rotates its banners on a thread of its own until its screen pauses. */
	@After
	public void closeTabs() {
		// main is still null when a test fails before openCatalogue, and then there is nothing to
		// tear down.
		if (main != null)
			main.pause().stop().destroy();
	}

	/** Signed in, opens the main tabs and taps the home menu's "xuanhuo" entry, which opens product selection. */
	private SysItemIndex1Activity_ openCatalogue() throws Exception {
		signIn("13800000001");
		main = Robolectric.buildActivity(MainTabActivity_.class).setup();
		// The main tabs' first requests must be answered before the queue of started activities is
		// cleared.
		waitForAnswers();
		// This drops every activity the tabs started on their own, so the next started intent is
		// the one from the menu tap.
		Shadows.shadowOf(main.get()).clearNextStartedActivities();
		GridView menu = (GridView) main.get().getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.home_gv);
		// The entry is found by its id among the menu's ShareItems, so its position in the menu
		// does not matter.
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if ("xuanhuo".equals(((ShareItem) menu.getAdapter().getItem(i)).getId()))
				menu.performItemClick(menu.getChildAt(i), i, i);
		Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
		assertEquals(SysItemIndex1Activity_.class.getName(), intent.getComponent().getClassName());
		SysItemIndex1Activity_ a = Robolectric.buildActivity(SysItemIndex1Activity_.class, intent).setup()
				.windowFocusChanged(true).get();
		// This waits for the first page and for loadingMore to turn false, so every test starts
		// from a settled list.
		waitFor(() -> a.itemAdapter.getCount() > 0 && !a.loadingMore);
		return a;
	}

	/** Taps the search box of the product selection and opens the search screen it starts. */
	private static SysItemSearchActivity_ openSearch(SysItemIndex1Activity_ a) {
		a.findViewById(R.id.search_box).performClick();
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(SysItemSearchActivity_.class.getName(), next.getComponent().getClassName());
		SysItemSearchActivity_ s = Robolectric.buildActivity(SysItemSearchActivity_.class, next).setup().get();
		// isLoading turns false once the screen's first load, the search history, is done.
		waitFor(() -> !s.isLoading);
		return s;
	}

	/** Types a keyword and taps the search button. */
	private static void search(SysItemSearchActivity_ s, String keyword) {
		s.searchInput.setText(keyword);
		s.submitBtn.performClick();
		// Both conditions must hold: isLoading covers the request and isRefreshing covers the
		// pull-to-refresh animation.
		waitFor(() -> !s.isLoading && !s.resultGrid.isRefreshing());
	}

	private static void waitForLoad(SysItemIndex1Activity_ a) {
		// The short settle lets the click start its request; without it the wait below could pass
		// on the idle state from before the load began.
		settle(100);
		waitFor(() -> !a.loadingMore && !a.refreshGridView.isRefreshing());
	}

	private static PopupWindow latestPopup() {
		// Robolectric's shadow application records the last popup window shown, which is the one
		// the preceding tap opened.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the popup entry with the given name. */
	private static void pick(android.widget.AbsListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(((com.peldara.dt.model2.BankItem) list.getAdapter().getItem(i)).getName())) {
				// A null view is enough, because the list dispatches the click by position.
				list.performItemClick(null, i, i);
				return;
			}
		// Reached only when no entry has the name, so a renamed seed entry fails with that name in
		// the message.
		throw new AssertionError("no entry " + name);
	}

	/** Pulls the grid up from its end, as a user scrolling past the last row does. */
	private static void pullUp(PullToRefreshGridView view) {
		GridView grid = view.getRefreshableView();
		// The grid is moved to its last row and scrolled far past it, so the pull view sees the
		// grid at its end and accepts a pull from the end.
		grid.setSelection(grid.getCount() - 1);
		// Idling the main looper lets the selection lay out before the scroll.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		grid.scrollListBy(10000);
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px above the bottom. It makes 60 moves of 10 px each, 600 px in all
		// over 600 ms, and is released at 700 ms.
		float y = view.getHeight() - 10;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 60; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y - i * 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, y - 600, 0));
	}

	private static List<String> titles(SysItemIndex1Activity_ a) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < a.itemAdapter.getCount(); i++)
			titles.add(a.itemAdapter.getItem(i).getTitle());
		// The list is sorted to match seedTitles, which sorts the same way.
		return sorted(titles);
	}

	private static List<String> resultTitles(SysItemSearchActivity_ s) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < s.resultAdapter.getCount(); i++)
			titles.add(s.resultAdapter.getItem(i).getTitle());
		// The list is left in the server's order; callers sort it only when order does not matter.
		return titles;
	}

	private static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		// A null comparator sorts by natural string order, and sorting a copy leaves the caller's
		// list unchanged.
		copy.sort(null);
		return copy;
	}

	/** The seed's product titles whose fields hold the given values. */
	private List<String> seedTitles(String key1, String value1, String key2, String value2) throws Exception {
		List<String> titles = new ArrayList<String>();
		JSONArray all = backend.store.seed.getJSONArray("products");
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			// A null key2 means filtering on one field only; getString throws if a product lacks a
			// key, which fails the test.
			if (p.getString(key1).equals(value1) && (key2 == null || p.getString(key2).equals(value2)))
				titles.add(p.getString("title"));
		}
		return sorted(titles);
	}

	/** Taps the my-shop tab of the main tabs and waits until its list shows the product. */
	private void waitForMyShopTab(String title) {
		// Child tab 1 is the my-shop tab.
		main.get().tabHost.getTabWidget().getChildTabViewAt(1).performClick();
		waitFor(() -> {
			Fragment my = main.get().getSupportFragmentManager().findFragmentByTag("my");
			// The fragment or its view may not exist yet just after the tab switch, so both are
			// checked before the list is looked up.
			ListView list = my == null || my.getView() == null ? null : (ListView) my.getView().findViewById(R.id.list);
			if (list == null || list.getAdapter() == null)
				return false;
			// Rows that are not Products are skipped; the wait succeeds once any Product row has
			// the title.
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				if (list.getItemAtPosition(i) instanceof Product && ((Product) list.getItemAtPosition(i)).getTitle().equals(title))
					return true;
			return false;
		});
	}

	private boolean inShop(long itemId) throws Exception {
		JSONArray items = backend.store.list(backend.store.memberByMobile("13800000001"), "shopitems");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getLong("itemid") == itemId)
				return true;
		return false;
	}
}
