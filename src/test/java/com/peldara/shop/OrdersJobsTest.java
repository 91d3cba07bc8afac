/*
 * Drives the app under Robolectric against the base class's backend to check the orders tab, the
 * partner-platform product index, and the favourites and footprints screens. Each test signs a
 * member in, builds the activity it needs and reaches the screen by clicking tabs, menus and
 * popups. It then reads both the list adapters and the backend's JSON store, so what the screen
 * shows is checked against what the server holds. Asynchronous loading is bridged with waitFor
 * conditions and short settle pauses, so each assertion runs only after the state it depends on
 * has arrived. The helpers at the end find pager pages, unwrap header adapters into item lists and
 * locate the first on-screen row holding a view id.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.peldara.dt.fragment.OrderFragment_;
import com.peldara.dt.fragment.mybc.BCShoucangFragment;
import com.peldara.dt.fragment.mybc.BCZujiFragment;
import com.peldara.dt.fragment.order.OrderListFragment;
import com.peldara.dt.model2.AdvertiseOrder;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FootprintStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The orders tab, the partner-platform index, and favourites and footprints. */
public class OrdersJobsTest extends AppTestBase {

	// ---- orders tab ----

	@Test
	public void ordersTabListsEachStatusWithYesterdaysAndTotalCommission() throws Exception {
		OrderFragment_ tab = openOrdersTab();
		// Page 0 of the orders pager is the unfiltered list of all statuses.
		OrderListFragment all = page(tab, 0);
		// The list fills asynchronously, and orders() answers an empty list until then, so counts
		// are read only after the first rows arrive.
		waitFor(() -> orders(all).size() > 0);
		// 24 seeded orders: the first page of 20, newest first; commission as the server sums it.
		assertEquals(20, orders(all).size());
		assertEquals("T26110001", orders(all).get(0).getOrderNo());
		assertEquals("￥36.26", text(all.getView(), R.id.textView_yesterday_total));
		assertEquals("￥353.35", text(all.getView(), R.id.textView_total));
		// rowOf returns the first on-screen child holding an order number view, so any header
		// above the rows that lacks that id is passed over.
		View first = rowOf(list(all), R.id.order_no);
		assertEquals("订单号：T26110001", text(first, R.id.order_no));
		assertEquals("￥8.80", text(first, R.id.order_commision));

		// The valid, invalid and pending tabs hold only the orders of their status the server holds.
		ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.view_pager);
		// statuses[i - 1] maps pages 1, 2 and 3 to confirm statuses 1, 3 and 2; for example, page
		// 2 (invalid) must hold only status 3.
		int[] statuses = { 1, 3, 2 };
		// Each page is made current before it is read, so its fragment has a view and orders() can
		// find its list.
		for (int i = 3; i >= 1; i--) {
			pager.setCurrentItem(i);
			OrderListFragment page = page(tab, i);
			int status = statuses[i - 1];
			waitFor(() -> orders(page).size() > 0);
			// The expected count comes from member 101's cpsorders in the backend store, so the
			// test follows the seed data rather than a fixed number.
			assertEquals(count(orders101(), status), orders(page).size());
			for (AdvertiseOrder o : orders(page))
				assertEquals(status, o.getConfirmStatus().intValue());
		}
		// Page 1 is the valid tab, whose rows carry the label 有效.
		assertEquals("有效", text(rowOf(list(page(tab, 1)), R.id.order_status), R.id.order_status));
	}

	@Test
	public void ordersPageOnAndShowAReportedSaleAsPending() throws Exception {
		OrderFragment_ tab = openOrdersTab();
		OrderListFragment all = page(tab, 0);
		waitFor(() -> orders(all).size() == 20);
		// Selecting the row two from the end of the 20 loaded rows scrolls to the foot of the
		// list, which fetches the next page: 20 plus the remaining 4 makes all 24 seeded orders.
		list(all).setSelection(list(all).getCount() - 2);
		waitFor(() -> orders(all).size() == 24);

		// A sale of a shop item reported to the server shows on the pending tab with its commission.
		JSONObject product = backend.store.product("20001");
		// The report is accepted only for items in the member's shop, so a copy of product 20001
		// is added to member 101's shopitems first; copying through toString leaves the stored
		// product object itself unchanged.
		backend.store.list(backend.store.members.get("101"), "shopitems").put(new JSONObject(product.toString()));
		// post sends the form straight to the backend over HTTP, outside the app, as a sale
		// reported by another party would arrive.
		assertTrue(post("/dt/shop/order/cps/report/v1", "memberid=101&itemid=20001&ordernum=2").getBoolean("success"));
		((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(3);
		OrderListFragment pending = page(tab, 3);
		// The newest pending row is recognised by its amount 270.58, so the wait ends only once
		// the reported sale has been listed.
		waitFor(() -> orders(pending).size() > 0 && orders(pending).get(0).getOrderAmount() == 270.58f);
		assertEquals(27.06f, orders(pending).get(0).getExpCommission(), 0.001);
		// The store's count is read after the report, so it already includes the new pending
		// order.
		assertEquals(count(orders101(), 2), orders(pending).size());

		// An item not in the shop is refused.
		assertEquals("This product is not in the member's shop",
				post("/dt/shop/order/cps/report/v1", "memberid=101&itemid=20002").getString("msg"));
	}

	@Test
	public void theOpenOrdersTabClearsTheNewOrderBadgeAndAPartnerOrderOpensItsItem() throws Exception {
		signIn("13800000001");
		// The controller is kept so the activity can be paused and resumed later in the test.
		ActivityController<MainTabActivity_> controller = Robolectric.buildActivity(MainTabActivity_.class).setup();
		OrderFragment_ tab = selectOrdersTab(controller.get());
		// New orders were counted while the app was away; coming back to the orders tab clears the count and badge.
		CorePrefs.getInstance(MainApplication.getInstance()).setNewOrderCount(3);
		// Pausing and resuming runs the resume path with the orders tab already selected, which is
		// what must clear the count and hide the badge.
		controller.pause().resume();
		assertEquals(View.GONE, controller.get().findViewById(R.id.order_count_text).getVisibility());
		assertEquals(0, CorePrefs.getInstance(MainApplication.getInstance()).getNewOrderCount());

		// Order T26110005 comes from the partner platform: tapping it opens the item in the trade stand-in.
		OrderListFragment all = page(tab, 0);
		waitFor(() -> orders(all).size() > 0);
		// The index of T26110005 is searched among the loaded rows; the search runs only over the
		// first page fetched.
		int position = 0;
		while (!"T26110005".equals(orders(all).get(position).getOrderNo()))
			position++;
		// List positions run two ahead of order indexes because of the views placed before the
		// first order; for example, order index 4 is list position 6.
		list(all).setSelection(position + 2);
		settle(200);
		// getChildAt takes an index among the visible children, so the first visible position is
		// subtracted from the list position.
		View row = list(all).getChildAt(position + 2 - list(all).getFirstVisiblePosition());
		assertEquals("订单号：T26110005", text(row, R.id.order_no));
		// The click carries the same offset position, so the item listener resolves it to
		// T26110005.
		list(all).performItemClick(row, position + 2, 0);
		settle(200);
		assertEquals("支付成功", lastToast());
	}

	@Test
	public void aRefusedOrderListShowsTheServersMessage() throws Exception {
		OrderFragment_ tab = openOrdersTab();
		waitFor(() -> orders(page(tab, 0)).size() > 0);
		// Changing the stored access token makes the server refuse the token the app sends on its
		// next request.
		backend.store.members.get("101").put("accesstoken", "changed");
		// startRefresh reloads the list, and the refusal's message must reach the user as a toast.
		list(page(tab, 0)).startRefresh();
		waitFor(() -> "Sign-in expired, please log in again".equals(lastToast()));
	}

	// ---- partner-platform product index ----

	@Test
	public void partnerIndexListsSortsFiltersAndKeepsAFavourite() throws Exception {
		// openPartnerIndex returns only after the first load has finished and the adapter holds
		// rows.
		BCIndexActivity_ index = openPartnerIndex();
		// Sorted by commission rate until the user picks another sort; the server's categories as tabs.
		assertEquals(20, products(index).size());
		assertEquals("Knit cardigan", products(index).get(0).getTitle());
		// Each server category becomes one tab view, four in all.
		assertEquals(4, index.categoryTabs.getChildCount());
		assertEquals("Women", ((TextView) index.categoryTabs.getChildAt(0)).getText().toString());

		index.findViewById(R.id.sortSales).performClick();
		// Every sort or filter reloads, so rows are read only once loading is false again.
		waitFor(() -> !index.loading);
		assertEquals("Glass jars", products(index).get(0).getTitle());
		// Tapping the first category tab narrows the list to that category's six items.
		index.categoryTabs.getChildAt(0).performClick();
		waitFor(() -> !index.loading);
		assertEquals(6, products(index).size());
		for (Product p : products(index))
			assertTrue(p.getTitle().matches("Linen dress|Knit cardigan|Pleated skirt|Silk blouse|Ankle boots|Straw hat"));

		// The row's title is kept so it can be compared with the favourite the server stores.
		View row = rowOf(index.itemListView, R.id.addToMyFavouriteBtn);
		String title = text(row, R.id.item_title);
		row.findViewById(R.id.addToMyFavouriteBtn).performClick();
		// Favourites are read from member 101's bcfavorites in the store, so a length of 1 shows
		// the server accepted the add.
		waitFor(() -> favourites().length() == 1);
		settle(200);
		assertEquals(title, favourites().getJSONObject(0).getString("title"));
		assertEquals("Added to favourites", lastToast());
		assertFalse(row.findViewById(R.id.addToMyFavouriteBtn).isEnabled());
	}

	@Test
	public void partnerIndexSearchesPicksAnAdTypeAndRefusesAFavouriteTwice() throws Exception {
		BCIndexActivity_ index = openPartnerIndex();
		TextView keyword = index.keywordEdit;
		keyword.setText("kettle");
		// Sending the search editor action runs the same path as the keyboard's search key.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> !index.loading);
		assertEquals(1, products(index).size());
		assertEquals("Tea kettle", products(index).get(0).getTitle());

		keyword.setText("");
		index.advButton.performClick();
		// The ad-type choices open in a popup; Robolectric's application shadow hands back the
		// latest popup window shown.
		android.widget.PopupWindow popup = Shadows.shadowOf(MainApplication.getInstance()).getLatestPopupWindow();
		ListView choices = (ListView) popup.getContentView().findViewById(R.id.popup_select_list);
		// Position 1 is the second choice; after it loads, the button must read Tmall and every
		// row's adv uid must be tmall.
		choices.performItemClick(null, 1, 1);
		waitFor(() -> !index.loading && products(index).size() > 0);
		assertEquals("Tmall", index.advButton.getText().toString());
		for (Product p : products(index))
			assertEquals("tmall", p.getAdvUid());

		// The first row's openiid is put into the stored favourites directly, so the add that
		// follows finds it already there and is refused.
		backend.store.list(backend.store.members.get("101"), "bcfavorites")
				.put(new JSONObject().put("openiid", products(index).get(0).getOpenIid()));
		rowOf(index.itemListView, R.id.addToMyFavouriteBtn).findViewById(R.id.addToMyFavouriteBtn).performClick();
		waitFor(() -> "This product is already in your favourites".equals(lastToast()));
	}

	// ---- favourites and footprints ----

	@Test
	public void favouritesAndFootprintsFromThePartnerIndexMenu() throws Exception {
		BCIndexActivity_ index = openPartnerIndex();
		// The same first product row is used both to add the favourite and to open the product.
		View row = rowOf(index.itemListView, R.id.item_title);
		String title = text(row, R.id.item_title);
		row.findViewById(R.id.addToMyFavouriteBtn).performClick();
		waitFor(() -> favourites().length() == 1 && "Added to favourites".equals(lastToast()));
		// Opening a product goes to the trade stand-in and leaves a footprint.
		row.findViewById(R.id.item_title).performClick();
		settle(200);
		assertEquals("支付成功", lastToast());
		assertEquals(title, FootprintStore.getAll().get(0).getTitle());

		// btnBrowseSet opens the screen used for favourites (page 0); btnCleanBro further on opens
		// one used for footprints (page 1).
		MyBcActivity_ mine = openFromMenu(index, R.id.btnBrowseSet);
		BCShoucangFragment favs = (BCShoucangFragment) pageOf(mine, 0);
		waitFor(() -> products(favs.listView).size() == 1);
		View fav = rowOf(favs.listView, R.id.product_name);
		assertEquals(title, text(fav, R.id.product_name));
		// In this list btn_buy removes the favourite: the stored list drops to zero and the empty
		// view shows.
		fav.findViewById(R.id.btn_buy).performClick();
		waitFor(() -> favourites().length() == 0);
		waitFor(() -> favs.emptyView.getVisibility() == View.VISIBLE);

		MyBcActivity_ history = openFromMenu(index, R.id.btnCleanBro);
		BCZujiFragment zuji = (BCZujiFragment) pageOf(history, 1);
		assertEquals(title, products(zuji.listView).get(0).getTitle());
		// zuji_button clears the footprints both in FootprintStore and on screen, leaving the
		// empty view visible.
		history.findViewById(R.id.zuji_button).performClick();
		assertTrue(FootprintStore.getAll().isEmpty());
		assertEquals(View.VISIBLE, zuji.emptyView.getVisibility());
	}

	@Test
	public void favouritesSortByPriceAndAFootprintIsCollected() throws Exception {
		BCIndexActivity_ index = openPartnerIndex();
		// Entries put into this array become member 101's favourites, as the later count of four
		// confirms.
		JSONArray favs = favourites();
		// Kept in order of rising price, so the newest (the default order) is the cheapest.
		for (JSONObject p : bcItems("oi3001", "oi3002", "oi3003"))
			favs.put(new JSONObject(p.toString()).put("collectid", -favs.length()));
		// A footprint for oi3004 is stored directly, so it can be collected from the footprints
		// page later.
		FootprintStore.add(new Product(bcItems("oi3004").get(0)));

		MyBcActivity_ mine = openFromMenu(index, R.id.btnBrowseSet);
		BCShoucangFragment list = (BCShoucangFragment) pageOf(mine, 0);
		waitFor(() -> products(list.listView).size() == 3);
		assertEquals("oi3001", products(list.listView).get(0).getOpenIid());
		// Each click flips the sort: the first shows 价格↓ and puts oi3003 first and oi3001 last,
		// the second shows 价格↑ and puts oi3001 first again.
		list.sortButton.performClick();
		assertEquals("价格↓", list.sortButton.getText().toString());
		waitFor(() -> products(list.listView).get(0).getOpenIid().equals("oi3003"));
		assertEquals("oi3001", products(list.listView).get(2).getOpenIid());
		list.sortButton.performClick();
		assertEquals("价格↑", list.sortButton.getText().toString());
		waitFor(() -> products(list.listView).get(0).getOpenIid().equals("oi3001"));

		((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
		BCZujiFragment zuji = (BCZujiFragment) pageOf(mine, 1);
		settle(200);
		// The same numeric view id finds the row and its button; the click adds the footprint's
		// product as a fourth favourite, at index 3.
		rowOf(zuji.listView, 2131231094).findViewById(2131231094).performClick();
		waitFor(() -> favourites().length() == 4);
		assertEquals("oi3004", favourites().getJSONObject(3).getString("openiid"));
	}

	@Test
	public void aMemberSignedInAfterAnotherSeesOnlyTheirOwnFootprints() throws Exception {
		BCIndexActivity_ index = openPartnerIndex();
		rowOf(index.itemListView, R.id.item_title).findViewById(R.id.item_title).performClick();
		settle(200);
		// Opening one product leaves exactly one footprint for member 101.
		assertEquals(1, FootprintStore.getAll().size());

		// After another member signs in, the footprints page must show none of the first member's
		// footprints.
		signIn("13800000002");
		MyBcActivity_ history = openFromMenu(index, R.id.btnCleanBro);
		BCZujiFragment zuji = (BCZujiFragment) pageOf(history, 1);
		assertTrue(products(zuji.listView).isEmpty());
	}

	// ---- helpers ----

	/** Signs member 101 in, opens the main tabs and taps the orders tab. */
	private OrderFragment_ openOrdersTab() throws Exception {
		signIn("13800000001");
		// setup runs create, start and resume, so the tab host exists before the orders tab is
		// searched for.
		return selectOrdersTab(Robolectric.buildActivity(MainTabActivity_.class).setup().get());
	}

	private static OrderFragment_ selectOrdersTab(MainTabActivity_ main) {
		// The orders tab is the one whose indicator holds the new-order count.
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		int i = 0;
		// The orders tab is the first indicator that holds order_count_text.
		while (host.getTabWidget().getChildTabViewAt(i).findViewById(R.id.order_count_text) == null)
			i++;
		host.getTabWidget().getChildTabViewAt(i).performClick();
		// The pause lets the tab switch run before the fragment is looked up by its tag order.
		settle(200);
		return (OrderFragment_) main.getSupportFragmentManager().findFragmentByTag("order");
	}

	/** Signs member 101 in, opens the main tabs and taps the home menu's "xiadan" entry (the second). */
	private BCIndexActivity_ openPartnerIndex() throws Exception {
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		GridView menu = (GridView) main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.home_gv);
		// getView builds the second menu cell to pass as the clicked view; position and id are
		// both 1.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		// Under Robolectric the click only records the started intent, so the activity is built
		// from it by hand, after checking it targets BCIndexActivity_.
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(BCIndexActivity_.class.getName(), intent.getComponent().getClassName());
		BCIndexActivity_ index = Robolectric.buildActivity(BCIndexActivity_.class, intent).setup().get();
		waitFor(() -> !index.loading && index.itemAdapter.getCount() > 0);
		return index;
	}

	/** Taps the index's menu (the sort radio) and one of its entries; builds the screen it starts. */
	private static MyBcActivity_ openFromMenu(BCIndexActivity_ index, int entry) {
		// filterRadio opens the menu popup, whose content holds the entries by view id.
		index.filterRadio.performClick();
		Shadows.shadowOf(MainApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
		// The entry's started intent is built into a MyBcActivity_ and given a short settle before
		// being returned.
		Intent next = Shadows.shadowOf(index).getNextStartedActivity();
		MyBcActivity_ mine = Robolectric.buildActivity(MyBcActivity_.class, next).setup().get();
		settle(200);
		return mine;
	}

	private static android.support.v4.app.Fragment pageOf(MyBcActivity_ mine, int i) {
		return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.view_pager)).getAdapter()).getItem(i);
	}

	private static OrderListFragment page(OrderFragment_ tab, int i) {
		ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.view_pager);
		return (OrderListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
	}

	private static com.peldara.dt.view.XListView list(OrderListFragment f) {
		return (com.peldara.dt.view.XListView) f.getView().findViewById(R.id.listView);
	}

	private static List<AdvertiseOrder> orders(OrderListFragment f) {
		// Before the fragment has a view there is no list, so an empty list is returned and
		// waitFor conditions keep waiting instead of throwing.
		return f.getView() == null ? new ArrayList<AdvertiseOrder>() : items(list(f));
	}

	private static List<Product> products(BCIndexActivity_ index) {
		return products(index.itemListView);
	}

	private static List<Product> products(ListView list) {
		return items(list);
	}

	/** The rows a list's adapter holds, without its header and footer views. */
	@SuppressWarnings("unchecked")
	private static <T> List<T> items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A list with header or footer views wraps its adapter in HeaderViewListAdapter;
		// unwrapping keeps those views out of the counts and indexes.
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		List<T> rows = new ArrayList<T>();
		// A list with no adapter yields an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			rows.add((T) adapter.getItem(i));
		return rows;
	}

	/** The first row on screen that holds the view id. */
	private static View rowOf(ListView list, int id) {
		// Only children currently laid out are searched, so rows scrolled off screen are never
		// found.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(id) != null)
				return list.getChildAt(i);
		throw new AssertionError("no row with " + id);
	}

	private JSONArray favourites() {
		try {
			// JSONException is turned into an AssertionError, so callers inside waitFor lambdas
			// need not declare a checked exception.
			return backend.store.list(backend.store.members.get("101"), "bcfavorites");
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	private JSONArray orders101() throws Exception {
		return backend.store.members.get("101").getJSONArray("cpsorders");
	}

	/**
	 * Counts the orders whose confirmstatus equals status; an empty array gives 0.
	 */
	private static int count(JSONArray orders, int status) throws Exception {
		int n = 0;
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getInt("confirmstatus") == status)
				n++;
		return n;
	}

	/**
	 * Results follow the order of the ids asked for, not the seed's; an id missing from the seed
	 * adds nothing, and an openiid occurring twice adds both matches.
	 */
	private List<JSONObject> bcItems(String... openIids) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = backend.store.seed.getJSONArray("bcitems");
		for (String id : openIids)
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).getString("openiid").equals(id))
					found.add(all.getJSONObject(i));
		return found;
	}

	/** Posts a form to the server, as a party other than the app does. */
	private JSONObject post(String path, String form) throws Exception {
		// The request goes straight to the backend's base URL with HttpURLConnection, outside the
		// app's own HTTP code.
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
		c.setRequestMethod("POST");
		// setDoOutput must be set before getOutputStream, or the connection refuses to send a
		// body.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		// getInputStream throws on an HTTP error status, so only successful replies are parsed,
		// and each must be a JSON object.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}
}
