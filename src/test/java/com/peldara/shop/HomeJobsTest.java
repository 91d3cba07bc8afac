/*
 * Robolectric tests of the home tab and of the screens its banners and specials open, run against
 * the backend store from AppTestBase. openHome signs in, builds a main tabs activity through
 * openTabs and waits until the home grid holds twenty products. Every controller openTabs builds
 * is kept in tabs, so closeTabs can pause, stop and destroy each one. Static helpers read products
 * past the grid's two header cells, drag the pull view by fractions of its height, and find banner
 * fragments by their event argument. Tests change the store's seed or records before or after
 * opening, which steers what the server answers.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.fragment.HomeFragment_;
import com.peldara.dt.model2.Activity2;
import com.peldara.dt.model2.CategoryTag;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.StoragePaths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab (banners, specials, recommended products, refresh, paging, add to shop), banner actions, deals list and
 * detail, web pages and saving a picture from a product page.
 */
public class HomeJobsTest extends AppTestBase {

	/**
	 * A list rather than a single field, because a test may open the tabs twice, as the offline
	 * test does, and every controller must be torn down.
	 */
	private final List<ActivityController<MainTabActivity_>> tabs = new ArrayList<ActivityController<MainTabActivity_>>();

	/** The home tab rotates its banners on a thread of its own until its screen pauses. */
	@After
	public void closeTabs() {
		for (ActivityController<MainTabActivity_> c : tabs)
			c.pause().stop().destroy();
	}

	private MainTabActivity_ openTabs() {
		tabs.add(Robolectric.buildActivity(MainTabActivity_.class).setup());
		// The newest controller is the one just added.
		return tabs.get(tabs.size() - 1).get();
	}

	/** Opens the main tabs signed in as 101 and waits until the home tab shows the server's first page. */
	private HomeFragment_ openHome() throws Exception {
		signIn("13800000001");
		MainTabActivity_ main = openTabs();
		HomeFragment_ home = (HomeFragment_) main.getSupportFragmentManager().findFragmentByTag("home");
		// products leaves out the two header cells, so 20 is the first full page.
		waitFor(() -> products(home) == 20);
		return home;
	}

	static GridView grid(HomeFragment_ home) {
		return (GridView) home.pullToRefreshGrid.getRefreshableView();
	}

	/** The products the grid shows after its two header cells. */
	static int products(HomeFragment_ home) {
		ListAdapter a = grid(home).getAdapter();
		// Before the first answer there is no adapter, and the count is 0. Otherwise the two
		// header cells are subtracted: an adapter count of 22 gives 20 products.
		return a == null ? 0 : a.getCount() - 2;
	}

	static Product product(HomeFragment_ home, int i) {
		// Product i sits at adapter position i + 2, after the header cells.
		return (Product) grid(home).getAdapter().getItem(i + 2);
	}

	/** A finger drag over the pull-to-refresh view, between heights given as parts of the view's height. */
	static void drag(PullToRefreshHeaderGridView view, float from, float to) {
		// For example, from 0.1 to 0.9 on an 800 px view runs from 80 px to 720 px: a drag down
		// that refreshes. The reverse drags up from the end.
		float fromY = from * view.getHeight(), toY = to * view.getHeight();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// Ten moves of equal steps reach toY, and the finger is released at 120 ms.
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void homeShowsTheServersBannersSpecialsAndBestSellersAndCachesTheIndex() throws Exception {
		HomeFragment_ home = openHome();
		// The pager holds one page per banner, three here.
		assertEquals(3, ((ViewPager) home.getView().findViewById(R.id.ivs_top_pager)).getAdapter().getCount());
		// The second special's image view carries its CategoryTag as the view tag.
		CategoryTag special = (CategoryTag) home.getView().findViewById(R.id.z_tag_img_02).getTag();
		assertEquals("huodong", special.getType());
		assertEquals("Deals", special.getTitle());
		assertEquals("Green tea", product(home, 0).getTitle());
		// Adapter position 2 is converted to a child index by subtracting the first visible
		// position, which checks the drawn cell as well as the model.
		assertEquals("Green tea", text(grid(home).getChildAt(2 - grid(home).getFirstVisiblePosition()), R.id.title_text));
		// After a successful load the home index is cached under this key and type, and the
		// offline test relies on that entry.
		assertNotNull(DaoAccessor.findComponentCache("banner_list_6", (short) 6));
	}

	@Test
	public void pullingDownRefreshesAndPullingUpAtTheEndLoadsTheNextPage() throws Exception {
		HomeFragment_ home = openHome();
		// The store's product is changed after the first load, so only a real refetch can show the
		// new title.
		backend.store.product("20030").put("title", "Green tea, new harvest");
		drag(home.pullToRefreshGrid, 0.1f, 0.9f);
		waitFor(() -> product(home, 0).getTitle().equals("Green tea, new harvest"));

		// The grid must be at its last row before the upward drag counts as a pull from the end;
		// settle lets it lay out.
		grid(home).setSelection(grid(home).getCount() - 1);
		settle(100);
		drag(home.pullToRefreshGrid, 0.9f, 0.1f);
		waitFor(() -> products(home) == 40);
		grid(home).setSelection(grid(home).getCount() - 1);
		settle(100);
		drag(home.pullToRefreshGrid, 0.9f, 0.1f);
		waitFor(() -> products(home) == 43);
		// After the short page of three, loading more is switched off and only pulling from the
		// start remains.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, home.pullToRefreshGrid.getMode());
	}

	@Test
	public void addingAProductMarksItAddedAndAddingItAgainIsRefusedWithTheServersMessage() throws Exception {
		HomeFragment_ home = openHome();
		// The first product's cell is at adapter position 2.
		View cell = grid(home).getChildAt(2 - grid(home).getFirstVisiblePosition());
		Button add = (Button) cell.findViewById(R.id.action_button);
		add.performClick();
		waitFor(() -> "Item added".equals(lastToast()));
		assertFalse(add.isEnabled());
		// The member's shop items in the store hold exactly the product that was added.
		JSONArray shop = backend.store.list(backend.store.members.get("101"), "shopitems");
		assertEquals(1, shop.length());
		assertEquals("20030", shop.getJSONObject(0).getString("itemid"));

		// Clicking adapter position 2 opens the detail popup of the same product.
		grid(home).performItemClick(cell, 2, 0);
		PopupWindow popup = Shadows.shadowOf(home.getActivity().getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_confirm).performClick();
		waitFor(() -> "This product is already in your shop".equals(lastToast()));
		assertEquals(1, shop.length());
	}

	@Test
	public void withTheServerUnreachableHomeShowsTheCachedIndexAndTheNetworkError() throws Exception {
		openHome();
		// The server stops after openHome has filled the cache.
		backend.stop();
		MainTabActivity_ main = openTabs();
		HomeFragment_ home = (HomeFragment_) main.getSupportFragmentManager().findFragmentByTag("home");
		// The cached index fills the grid at once, with no wait, even though the server is
		// unreachable.
		assertEquals(20, products(home));
		waitFor(() -> lastToast() != null);
		// The failed request still reports the network error.
		assertEquals(main.getString(R.string.network_error), lastToast());
	}

	@Test
	public void aNextPageThatFailsEndsTheLoadingSoTheUserCanPullAgain() throws Exception {
		HomeFragment_ home = openHome();
		backend.stop();
		grid(home).setSelection(grid(home).getCount() - 1);
		settle(100);
		drag(home.pullToRefreshGrid, 0.9f, 0.1f);
		waitFor(() -> home.getString(R.string.network_error).equals(lastToast()));
		// The failure must end the refreshing state; otherwise a new pull would be ignored.
		assertFalse(home.pullToRefreshGrid.isRefreshing());
	}

	/** Taps the image of the home banner whose event is the given one. */
	static void tapBanner(HomeFragment_ home, String event) {
		// Each banner is a child fragment whose arguments carry its "event", and every fragment
		// with a matching event is clicked.
		for (Fragment f : home.getChildFragmentManager().getFragments())
			if (event.equals(f.getArguments().getString("event")))
				f.getView().findViewById(R.id.img_book).performClick();
	}

	@Test
	public void aBannerOpensItsWebPageWhoseTitleFollowsThePage() throws Exception {
		HomeFragment_ home = openHome();
		tapBanner(home, "link");
		Intent next = Shadows.shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(WebViewActivity_.class.getName(), next.getComponent().getClassName());
		WebViewActivity_ web = Robolectric.buildActivity(WebViewActivity_.class, next).setup().get();
		assertEquals("Recommendations", text(web, R.id.web_title));
		// The web screen loads the banner's link.
		assertEquals("http://www.shop.example/h5/spring-picks.htm", Shadows.shadowOf(web.webView).getLastLoadedUrl());
		// The chrome client's title callback is called directly, as a page would when its title
		// arrives, and the screen's title follows it.
		Shadows.shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "Spring picks");
		assertEquals("Spring picks", text(web, R.id.web_title));
	}

	@Test
	public void aSpecialBannerOpensItsProductListAndADealBannerItsDeal() throws Exception {
		HomeFragment_ home = openHome();
		tapBanner(home, "zhuanqu");
		Intent list = Shadows.shadowOf(home.getActivity()).getNextStartedActivity();
		// The special banner passes its category id and title to the list.
		assertEquals("11", list.getStringExtra("categoryid"));
		assertEquals("Clothing week", list.getStringExtra("title"));
		// The list opens sorted by the banner's field and shows its products with no pull.
		SysItemIndex1Activity_ shown = Robolectric.buildActivity(SysItemIndex1Activity_.class, list).setup().windowFocusChanged(true).get();
		// The sort field comes from the banner, so the volume radio starts checked.
		assertTrue(((RadioButton) shown.findViewById(R.id.radio_volume)).isChecked());
		// The list shows the banner's eight products without any pull.
		waitFor(() -> shown.itemAdapter.getCount() == 8);

		((ViewPager) home.getView().findViewById(R.id.ivs_top_pager)).setCurrentItem(2);
		settle(100);
		tapBanner(home, "dsh");
		Intent deal = Shadows.shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(ProductHuiDetailActivity_.class.getName(), deal.getComponent().getClassName());
		assertEquals("Outdoor gear", ((Activity2) deal.getSerializableExtra("info")).getTitle());
	}

	static DialogFragment updateDialog(HomeFragment_ home) {
		// Returns the first DialogFragment among the home tab's child fragments, or null while
		// none is shown.
		for (Fragment f : home.getChildFragmentManager().getFragments())
			if (f instanceof DialogFragment)
				return (DialogFragment) f;
		return null;
	}

	@Test
	public void aBannerForANewerVersionAsksForTheUpdateInstead() throws Exception {
		// The first banner asks for version code 2, and the update record reports version 2 with
		// its changelog; both changes happen before openHome.
		backend.store.seed.getJSONObject("home").getJSONArray("banners").getJSONObject(0).put("fitversioncode2", "2");
		backend.store.seed.getJSONObject("update").put("version", 2).put("changelog", "Faster pages");
		HomeFragment_ home = openHome();
		tapBanner(home, "link");
		// The banner's own update dialog, over the home tab.
		waitFor(() -> updateDialog(home) != null);
		assertEquals("Faster pages", Shadows.shadowOf((AlertDialog) updateDialog(home).getDialog()).getMessage());
		// With the dialog shown instead, no activity was started.
		assertNull(Shadows.shadowOf(home.getActivity()).getNextStartedActivity());
	}

	@Test
	public void theDealsSpecialOpensTheDealsListAndADealOpensItsDetail() throws Exception {
		HomeFragment_ home = openHome();
		home.getView().findViewById(R.id.z_tag_img_02).performClick();
		Intent next = Shadows.shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(ProductHuiActivity_.class.getName(), next.getComponent().getClassName());
		ProductHuiActivity_ deals = Robolectric.buildActivity(ProductHuiActivity_.class, next).setup().get();
		// The seed holds three deals.
		waitFor(() -> deals.adapter.getCount() == 3);
		View first = deals.listView.getChildAt(1);
		assertEquals("Outdoorgear", text(first, R.id.view1));

		// The row at position 1 is the deal checked above.
		deals.listView.performItemClick(first, 1, 0);
		next = Shadows.shadowOf(deals).getNextStartedActivity();
		assertEquals(ProductHuiDetailActivity_.class.getName(), next.getComponent().getClassName());
		ProductHuiDetailActivity_ detail = Robolectric.buildActivity(ProductHuiDetailActivity_.class, next).setup().get();
		assertEquals("http://www.shop.example/dsh/3001.htm", Shadows.shadowOf(detail.webView).getLastLoadedUrl());
		// A running deal shows its action button.
		assertEquals(View.VISIBLE, detail.actionButton.getVisibility());

		// A deal that has ended offers nothing to share.
		deals.listView.performItemClick(deals.listView.getChildAt(3), 3, 0);
		ProductHuiDetailActivity_ ended = Robolectric.buildActivity(ProductHuiDetailActivity_.class,
				Shadows.shadowOf(deals).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, ended.actionButton.getVisibility());
	}

	@Test
	public void theDealsListLoadsTwentyAtATimeAndTheRestAtTheEnd() throws Exception {
		JSONArray all = backend.store.seed.getJSONArray("deals");
		// 22 copies of the second deal get ids 4000 to 4021 and their own images. With the seed's
		// three this makes 25 deals.
		for (int i = 0; i < 22; i++)
			all.put(new JSONObject(all.getJSONObject(1).toString()).put("id", 4000 + i).put("imageurl", "/files/deal" + (4000 + i) + ".png"));
		HomeFragment_ home = openHome();
		home.getView().findViewById(R.id.z_tag_img_02).performClick();
		ProductHuiActivity_ deals = Robolectric.buildActivity(ProductHuiActivity_.class,
				Shadows.shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
		waitFor(() -> deals.adapter.getCount() == 20);
		// Scrolling to row 20, the end of the first page, loads the last 5.
		deals.listView.setSelection(20);
		waitFor(() -> deals.adapter.getCount() == 25);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aProductPageSavesTheCroppedPartAsAPicture() throws Exception {
		Intent intent = new Intent(MainApplication.getInstance(), WebCropImageActivity_.class)
				.putExtra("url", "http://item.shop.example/20030").putExtra("title", "Green tea");
		WebCropImageActivity_ page = Robolectric.buildActivity(WebCropImageActivity_.class, intent).setup().get();
		assertEquals("http://item.shop.example/20030", Shadows.shadowOf(page.webView).getLastLoadedUrl());
		// The first visit shows how to crop; a tap closes the tip for good.
		page.cropLayout.performClick();
		assertEquals(View.GONE, page.cropLayout.getVisibility());
		assertTrue(page.settings.isHelpBcJt());

		// The rotate button opens the crop container.
		page.rotateButton.performClick();
		assertEquals(View.VISIBLE, page.cropContainer.getVisibility());
		// Robolectric's WebView has no size, so its snapshot is empty: the cropper gets the picture a device takes.
		page.cropImageView.setImageBitmap(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888));
		settle(100);
		page.findViewById(R.id.cropbutton).performClick();
		// The image directory must hold exactly one file, and it must be a JPEG.
		File[] saved = new File(new StoragePaths(page).getImageDir()).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
	}
}
