/*
 * Builds a home screen as a pull-to-refresh product grid whose header holds a banner pager, a
 * fixed four-entry menu grid and up to three special-area images. On first view creation it wires
 * the adapters and listeners, then fills the header and grid from a cached JSON response through
 * loadBannersAndSpecials and loadItems. requestItemPage sends the paging state (pageIndex,
 * pageSize), and loadItems advances it and picks the pull mode. onResume starts a five-second
 * scheduled task and onPause shuts it down. EventBus events and the stored new-info count drive a
 * cart badge and a message badge.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.Toast;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.model.Span;
import com.peldara.dt.model.Status;
import com.peldara.dt.model2.CategoryTag;
import com.peldara.dt.model2.Product;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.DensityUtil;
import com.peldara.dt.util.ToastUtil;
import com.peldara.shop.MainApplication;
import com.peldara.shop.MainTabActivity;
import com.peldara.shop.R;
import com.peldara.shop.ShopSettingActivity_;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.adapter.BannerFragmentPagerAdapter;
import com.peldara.dt.fragment.banner.BannerFragment;
import com.peldara.dt.view.NetworkImageView;
import com.peldara.dt.view.SlowScroller;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.viewbadger.BadgeView;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

	/**
	 * Dot indicator that onCreateView binds to bannerPager.
	 */
	CirclePageIndicator bannerIndicator;

	/**
	 * Preferences singleton obtained in onCreate; it supplies network state, the new-info count
	 * shown on the cart badge and the isHelpHome flag.
	 */
	protected CorePrefs accountManager;
	/**
	 * Set by HomeFragment_ before the base onCreate runs; here it is read only by hideKeyboard.
	 */
	public InputMethodManager inputMethodManager;
	/**
	 * Dismissed in onPause when non-null.
	 */
	GoodsDetailPopup loadingDialog;

	/**
	 * Created on first use by showCartBadge, anchored to the cart button, then reused.
	 */
	public BadgeView cartBadge;
	/**
	 * Created by whichever of updateMessageBadge or the Status event handler runs first, so that
	 * caller's view becomes the anchor and the other only updates the text.
	 */
	private BadgeView messageBadge;

	protected MainTabActivity mainActivity;

	private final String TAG = "HomeFragment";
	/**
	 * A fresh executor is made on every onResume and shut down on every onPause, so a shut-down
	 * executor is never scheduled again.
	 */
	private ScheduledExecutorService refreshExecutor;
	private final String pageName = "HomePage";

	protected boolean loading = false;
	public PullToRefreshHeaderGridView pullToRefreshGrid;

	/**
	 * Bound by HomeFragment_.onViewChanged from the back_top_btn id.
	 */
	public View backToTopView;

	/**
	 * Bound by HomeFragment_.onViewChanged; updateTitleBarVisibility sets its visibility and
	 * background.
	 */
	public View titleBarView;

	// GridView可以addHeader，把广告Banner栏加入GridView的HeaderView里
	View headerView;
	/**
	 * Set from the header layout in onCreateView, so it is null until the first view creation.
	 */
	ViewPager bannerPager;
	public GridView gridView;

	protected com.joanzapata.android.QuickAdapter<ShareItem> categoryAdapter;

	BannerFragmentPagerAdapter bannerAdapter;
	protected com.joanzapata.android.QuickAdapter<Product> itemAdapter;

	/**
	 * Rebuilt by loadBannersAndSpecials; bannerAdapter receives it only when it is non-empty.
	 */
	private ArrayList<Fragment> bannerFragments;

	/**
	 * 1-based page number sent as pageindex; while it is 1, the next loadItems replaces the grid
	 * contents instead of appending.
	 */
	int pageIndex;
	/**
	 * Items requested per page; a response of exactly this length enables loading more from the
	 * end.
	 */
	int pageSize;
	Date lastRefreshDate;

	Product productAdapter;

	int bannerPosition = 0;

	Handler handler = new HomeBannerHandler(this);

	/**
	 * Starts at page 1 with 20 items per page and stamps the refresh date at construction.
	 */
	public HomeFragment() {
		lastRefreshDate = new Date();

		// for loading gridItems
		pageIndex = 1;
		pageSize = 20;

	}

	/**
	 * 在appStart向服务器请求得到的初始数据
	 * @param bannerResult
	 * @throws JSONException
	 */
	void loadBannersAndSpecials(JSONObject bannerResult) throws JSONException {
		
		// Needs both bannerArray and zhuanquArray; if zhuanquArray is missing, getJSONArray throws
		// after the banners have already been rebuilt. Each banner entry becomes a BannerFragment
		// whose arguments hold whichever keys are present.
		int i;
		NetworkImageView networkImage = null;

		// home banner
		JSONArray bannerArray = bannerResult.getJSONArray("bannerArray");
		// Old banner fragments are dropped before rebuilding, but the adapter is updated only when
		// the new list is non-empty, so an empty bannerArray leaves the pager showing its earlier
		// pages.
		if (bannerFragments.size() > 0)
			bannerFragments.clear();

		for (i = 0; i < bannerArray.length(); i++) {
			JSONObject item = bannerArray.getJSONObject(i);
			if (item == null)
				continue;

			BannerFragment bannerFragment = new BannerFragment();

			Bundle mBundle = new Bundle();
			
			if (item.has("imgsrc")) {
				mBundle.putString("imgsrc", "" + item.getString("imgsrc"));
			}
			if (item.has("event")) {
				mBundle.putString("event", "" + item.getString("event"));
			}
			if (item.has("url")) {
				mBundle.putString("url", "" + item.getString("url"));
			}
			if (item.has("categoryid")) {
				mBundle.putString("categoryid", item.getString("categoryid"));
			}
			if (item.has("sortfield")) {
				mBundle.putString("sortfield", item.getString("sortfield"));
			}
			if (item.has("keyword")) {
				mBundle.putString("keyword", item.getString("keyword"));
			}
			if (item.has("advuid")) {
				mBundle.putString("advuid", item.getString("advuid"));
			}

			if (item.has("name")) {
				// Several source keys land under other bundle keys: name becomes zTitle, dId is
				// stored as both dshid and dsh_ltitle, and fitversioncode2 becomes fitversioncode.
				mBundle.putString("zTitle", item.getString("name"));
			}

			if (item.has("dId")) {
				mBundle.putString("dshid", item.getString("dId"));
			}

			if (item.has("fitversioncode2")) {
				mBundle.putString("fitversioncode", item.getString("fitversioncode2"));
			}

			if (item.has("dId")) {
				mBundle.putString("dsh_ltitle", item.getString("dId"));
			}

			if (item.has("dDate")) {
				mBundle.putString("dsh_heddate", item.getString("dDate"));
			}

			if (item.has("dContent")) {
				mBundle.putString("dsh_content", item.getString("dContent"));
			}

			if (item.has("dImgurl")) {
				mBundle.putString("dsh_imgurl", item.getString("dImgurl"));
			}

			if (item.has("dTitle2")) {
				mBundle.putString("dsh_title", item.getString("dTitle2"));
			}

			if (item.has("dSimgurl")) {
				mBundle.putString("dsh_shareimgurl", item.getString("dSimgurl"));
			}

			bannerFragment.setArguments(mBundle);
			bannerFragments.add(bannerFragment);
		}

		// banner fragment adapter
		if (bannerFragments.size() > 0) {
			// The list is handed over and then notifyDataSetChanged is called, so the pager
			// rebuilds its pages from the new fragments.
			bannerAdapter.setFragments(bannerFragments);
			bannerAdapter.notifyDataSetChanged();
		}

		// 专区
		JSONArray zhuanquArray = bannerResult.getJSONArray("zhuanquArray");
		List<CategoryTag> zhuanquList = new ArrayList<CategoryTag>();

		for (i = 0; i < zhuanquArray.length(); i++) {
			JSONObject item = zhuanquArray.getJSONObject(i);
			CategoryTag categoryTag = new CategoryTag(item);

			// Reset for each entry, so an index past 2 leaves it null. For example, the fourth
			// entry (i == 3) gets no image and no listener.
			networkImage = null;
			// z_tag_img_01 z_tag_img_02 z_tag_img_03
			if (i == 0) {
				networkImage = (NetworkImageView) headerView.findViewById(R.id.z_tag_img_01);
				networkImage.displayImage2(categoryTag.getImageUrl(), 2);
			} else if (i == 1) {
				networkImage = (NetworkImageView) headerView.findViewById(R.id.z_tag_img_02);
				networkImage.displayImage2(categoryTag.getImageUrl(), 2);
			} else if (i == 2) {
				networkImage = (NetworkImageView) headerView.findViewById(R.id.z_tag_img_03);
				networkImage.displayImage2(categoryTag.getImageUrl(), 2);
			}

			if (networkImage != null) {
				// The tag carries the CategoryTag to the click listener; a type other than sysitem
				// or huodong still shows its image but gets no listener.
				networkImage.setTag(categoryTag);

				if (categoryTag.getType().equals("sysitem")) {
					networkImage.setOnClickListener(new HomeCategoryClickListener(this));
				} else if (categoryTag.getType().equals("huodong")) {
					networkImage.setOnClickListener(new PromoClickListener(this));
				}
			}

			zhuanquList.add(categoryTag);
		}
	}

	/**
	 * For example, with pageSize 20 a 20-entry page allows pulling from both ends to load more,
	 * while a 12-entry page or an empty one allows only pulling from the start. Page 1 clears the
	 * adapter first, so a refresh replaces the whole grid.
	 */
	final void loadItems(JSONObject result, String arrayName) throws JSONException {
		JSONArray itemArray = result.getJSONArray(arrayName);

		// 刷新产品
		if (pageIndex == 1) {
			itemAdapter.clear();
		}

		if (itemArray != null && itemArray.length() > 0) {
			List<Product> productList = new ArrayList<Product>();
			Product dItem = null;

			for (int i = 0; i < itemArray.length(); i++) {
				dItem = new Product(itemArray.getJSONObject(i));

				// Products the adapter already holds are skipped, so a page that overlaps earlier
				// pages does not repeat them.
				if (itemAdapter.contains(dItem))
					continue;

				productList.add(dItem);
			}

			if (pageIndex == 1) {
				// Only a non-empty first page restamps the refresh time.
				lastRefreshDate = new Date();
			}

			// pageIndex advances for every non-empty page, also one where every entry was
			// skipped.
			pageIndex++; // next page

			// loaded items
			if (productList.size() > 0) {
				itemAdapter.addAll(productList);

				// The back-to-top button appears only when at least one new product was added and
				// isHelpHome is false.
				if (!accountManager.isHelpHome()) {
					backToTopView.setVisibility(View.VISIBLE);
					backToTopView.setOnClickListener(new HomeHideClickListener(this));
				}
			}

			// The raw page length is compared here, not the count after skipping, so a full page
			// of duplicates still allows loading more.
			if (itemArray.length() == pageSize) {
				pullToRefreshGrid.setMode(Mode.BOTH);
			} else {
				pullToRefreshGrid.setMode(Mode.PULL_FROM_START);
			}
		} else {
			// An empty page stops loading from the end; pageIndex is not advanced.
			pullToRefreshGrid.setMode(Mode.PULL_FROM_START);
			// 刷新产品
			if (pageIndex == 1) {
				itemAdapter.clear();
			}
		}

		// Runs on every path, including the empty one, so a page-1 clear is always shown.
		itemAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a new popup on the host activity on every call.
	 */
	GoodsDetailPopup createGoodsDetailPopup() {
		return new GoodsDetailPopup(mainActivity);
	}

	/**
	 * Needs rootView to contain the cart button on first use. Every call sets the badge text to
	 * the current new-info count.
	 */
	private void showCartBadge() {
		if (cartBadge == null) {
			View cartView = rootView.findViewById(R.id.main_btn_cart);
			cartBadge = new BadgeView(mainActivity, cartView);
			cartBadge.c();
			cartBadge.a(DensityUtil.dpToPx(mainActivity, 5f));
			cartBadge.setTextColor(Color.RED);
			cartBadge.d();

			cartBadge.setText(String.valueOf(accountManager.getNewInfoCount()));
			cartBadge.a();
		} else {
			cartBadge.setText(String.valueOf(accountManager.getNewInfoCount()));
			cartBadge.a();
		}
	}

	/**
	 * Does nothing until showCartBadge has created the badge.
	 */
	private void hideCartBadge() {
		if (cartBadge != null) {
			cartBadge.b();
		}
	}

	/**
	 * Makes the next loadItems clear the grid before adding.
	 */
	void resetPageIndex() {
		pageIndex = 1;
	}

	// Requests the home data; shows a toast instead when the network is unavailable
	void requestHomeData() {
		if (!accountManager.isNetworkAvailable()) {
			ToastUtil.makeText(mainActivity, getString(R.string.networkConnectionFailMsg), Toast.LENGTH_SHORT).show();
		} else {
			// The home request is sent with an empty parameter set.
			RequestParams params = new RequestParams();
			ApiClient.getInstance().getShopIndex(params, new HomeBannerJsonHandler(this));
		}
	}

	// Requests the current page of items; shows a toast instead when the network is unavailable
	void requestItemPage() {
		if (!accountManager.isNetworkAvailable()) {
			ToastUtil.makeText(mainActivity, getString(R.string.networkConnectionFailMsg), Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			// Sends the current pageIndex, which changes only in loadItems, so calling this again
			// before a response arrives requests the same page.
			params.put("pageindex", String.valueOf(pageIndex));
			params.put("pagesize", String.valueOf(pageSize));
			ApiClient.getInstance().listRecommendItems(params, new HomeDataJsonHandler(this));
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.main_home;
	}

	/**
	 * The badge text is the launch count from MainApplication; the button passed in matters only
	 * if this call creates the badge.
	 */
	public final void updateMessageBadge(View button) {
		if (messageBadge == null) {
			messageBadge = new BadgeView(mainActivity, button);
			messageBadge.c();
			messageBadge.a(DensityUtil.dpToPx(mainActivity, 10f));
			messageBadge.setText(String.valueOf(MainApplication.getLaunchCount()));
			messageBadge.a();
		} else {
			messageBadge.setText(String.valueOf(MainApplication.getLaunchCount()));
			messageBadge.a();
		}
	}

	/**
	 * Returns after a toast when offline; otherwise it shows a non-cancelable progress dialog and
	 * passes it, with the product, to the add-to-shop response handler.
	 */
	public final void submitItem(Product isItem) {
		if (!accountManager.isNetworkAvailable()) {
			ToastUtil.makeText(mainActivity, getString(R.string.networkConnectionFailMsg), Toast.LENGTH_SHORT).show();
			return;
		}

		DialogFragment loadingDilog = ProgressDialogFragment
				.createBuilder(mainActivity, mainActivity.getSupportFragmentManager()).setMessage(R.string.submitting).setCancelable(false).setCancelableOnTouchOutside(false)
				.show();

		RequestParams params = new RequestParams();
		params.put("itemid", String.valueOf(isItem.getItemId()));

		ApiClient.getInstance().addShopItem(params, new AddToShopResponseHandler(this, loadingDilog, isItem));
	}

	public final void openShopSettings() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(mainActivity, ShopSettingActivity_.class);
		startActivity(intent);
		// Applied right after starting the activity, so the new screen slides in from the left.
		mainActivity.overridePendingTransition(R.anim.left_in, R.anim.fixed);
	}

	public final void hideKeyboard(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Clears the stored new-info count and posts a Span with cursor 2, which this fragment's Span
	 * handler turns into hideCartBadge when the span's start is 4. It then hides the menu view
	 * tagged home_gv_iv_gg and opens the bulletin page in a web view.
	 */
	public final void openBulletin() {
		accountManager.setNewInfoCount(0);

		Span span = new Span(4, 0);
		span.setCursor(2);
		EventBus.getDefault().post(span);

		View messageButton = gridView.findViewWithTag("home_gv_iv_gg");
		if (messageButton != null) {
			messageButton.setVisibility(View.GONE);
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(mainActivity, WebViewActivity_.class);

		// The member id from the application's user info is appended as a query parameter.
		intent.putExtra("url",
				"http://api.shop.example/app/bulletin/list/v1?phonetype=android&memberid="
						+ MainApplication.getInstance().getUserInfo().getMemberId());
		intent.putExtra("title", getString(R.string.bulletin));
		mainActivity.startActivity(intent);
		mainActivity.overridePendingTransition(R.anim.left_in, R.anim.fixed);
	}

	/**
	 * Compares window y positions of the banner and the title bar. Example: a banner top at 300
	 * with a 100-high bar at 0 hides the bar (300 > 100). A banner top at -500 with height 400
	 * ends at -100, above the bar at 0, so the bar turns opaque blue. Overlapping positions give
	 * the semi-transparent color.
	 */
	public final void updateTitleBarVisibility() {
		int[] location = new int[2];
		bannerPager.getLocationInWindow(location);
		int startL = location[1];

		// The same array is reused, so startL must be read before this call overwrites it.
		titleBarView.getLocationInWindow(location);
		int endL = location[1];

		int height = bannerPager.getHeight();
		int hTB = titleBarView.getHeight();

		if (startL == endL) {
			// Color 0 is fully transparent, so the bar shows over the banner without a background
			// when both tops line up.
			titleBarView.setBackgroundColor(0);
			titleBarView.setVisibility(View.VISIBLE);
		} else if (startL > (endL + hTB)) { // hide
			titleBarView.setVisibility(View.INVISIBLE);
		} else {
			if ((startL + height) < endL) {
				titleBarView.setVisibility(View.VISIBLE);
				titleBarView.setBackgroundResource(R.color.titleBackBlue);
			} else {
				titleBarView.setVisibility(View.VISIBLE);
				titleBarView.setBackgroundResource(R.color.titleBackSemiTransparent);
			}
		}
	}

	/**
	 * HomeFragment_ overrides this to post the work to the main looper.
	 */
	public void refresh() {		
		pullToRefreshGrid.setMode(Mode.PULL_FROM_START);
		pullToRefreshGrid.setRefreshing();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The host must be a MainTabActivity, or this cast throws ClassCastException.
		mainActivity = (MainTabActivity) getActivity();
		// Registered here and unregistered in onDestroy, so events keep arriving while the view is
		// destroyed and recreated.
		EventBus.getDefault().register(this);
		accountManager = CorePrefs.getInstance(mainActivity);

		// category
		ArrayList<ShareItem> categories = new ArrayList<ShareItem>();
		categories.add(new ShareItem("xuanhuo", "全网好货", R.drawable.icon_mainlist1));
		categories.add(new ShareItem("xiadan", "微商进货", R.drawable.icon_mainlist4));
		categories.add(new ShareItem("tongji", "访客记录", R.drawable.icon_mainlist2));
		categories.add(new ShareItem("sharerecord", "分享历史", R.drawable.icon_mainlist3));

		// Created here, before any view exists, because loadBannersAndSpecials clears and refills
		// this list.
		bannerFragments = new ArrayList<Fragment>();

		categoryAdapter = new HomeMenuAdapter(this, mainActivity);
		categoryAdapter.addAll(categories);

		// Uses the child fragment manager, so the banner pages are owned by this fragment.
		bannerAdapter = new BannerFragmentPagerAdapter(this.getChildFragmentManager());
		itemAdapter = new HomeProductAdapter(this, mainActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// rootView comes from BaseFragment, which inflates getLayoutId.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		pullToRefreshGrid = (PullToRefreshHeaderGridView) rootView.findViewById(R.id.pgr_items);

		// The header, adapters and listeners are built only once per instance; a later view
		// creation keeps the existing header and only returns rootView.
		if (headerView == null) {
			headerView = LayoutInflater.from(mainActivity).inflate(R.layout.main_home_header, pullToRefreshGrid, false);
			HeaderGridView hgv = (HeaderGridView) pullToRefreshGrid.getRefreshableView();
			hgv.a(headerView);

			bannerPager = (ViewPager) headerView.findViewById(R.id.ivs_top_pager);
			bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.pi_priod_dot);
			gridView = (GridView) headerView.findViewById(R.id.home_gv);

			// swap the pager's private scroller for a slower one
			try {
				Field mScroller;
				// Reflection on the pager's private field; if the field is missing or
				// inaccessible, the stack trace is printed and the pager keeps its default
				// scroller.
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);

				SlowScroller slowScroller = new SlowScroller(mainActivity, new AccelerateInterpolator());
				mScroller.set(bannerPager, slowScroller);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			gridView.setAdapter(categoryAdapter);
			gridView.setOnItemClickListener(new HomeMenuClickListener(this));

			bannerPager.setAdapter(bannerAdapter);
			bannerIndicator.setViewPager(bannerPager);

			pullToRefreshGrid.setAdapter(itemAdapter);
			pullToRefreshGrid.setMode(Mode.PULL_FROM_START);
			pullToRefreshGrid.demo();

			// 点击商品列表调用的处理方法
			pullToRefreshGrid.setOnItemClickListener(new HomeProductClickListener(this));

			pullToRefreshGrid.setOnPullEventListener(new HomeRefreshListener(this));
			pullToRefreshGrid.setOnScrollListener(new HomeScrollListener(this));
			pullToRefreshGrid.setOnRefreshListener(new HomePullToRefreshListener(this));

			try {
				// Looks up the cached response stored under banner_list_6 with type 6. Any
				// exception, such as a missing key or bad JSON, is printed and can leave the
				// header partly filled.
				ComponentCacheInfo bannerCacheInfo = DaoAccessor.findComponentCache(
						String.format(Config.locale, "banner_list_%d", Short.valueOf((short) 6)), (short) 6);

				// if bannerCacheInfo==null no data
				if (bannerCacheInfo != null) {
					// load banner
					JSONObject bannerResult = new JSONObject(bannerCacheInfo.getValue());

					// Loads only when success is true. pageIndex is still 1 here, so loadItems
					// clears the grid and moves to page 2 if the cached itemArray is non-empty.
					if (bannerResult.getBoolean("success")) {
						loadBannersAndSpecials(bannerResult);
						loadItems(bannerResult, "itemArray");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			gridView.getViewTreeObserver().addOnPreDrawListener(new DelayedPreDrawListener(this));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, pairing with the registration in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * State 1 creates the message badge on the menu view tagged ly_mydsd, or refreshes its text if
	 * it already exists. State 2 acts only on an existing badge, and other states are ignored.
	 */
	public void onEventMainThread(Status status) {
		if (1 == status.getState()) {
			if (messageBadge == null) {
				View ly_mydsd = gridView.findViewWithTag("ly_mydsd");
				messageBadge = new BadgeView(mainActivity, ly_mydsd);
				messageBadge.c();
				messageBadge.a(DensityUtil.dpToPx(mainActivity, 10.0F));
				messageBadge.setText(String.valueOf(MainApplication.getLaunchCount()));
				messageBadge.a();
			} else {
				messageBadge.setText(String.valueOf(MainApplication.getLaunchCount()));
				messageBadge.a();
			}
		} else if (2 == status.getState()) {
			if (messageBadge != null) {
				messageBadge.b();
			}
		}
	}

	/**
	 * Only spans with start 4 are handled: cursor 1 shows the cart badge when end is positive, and
	 * cursor 2 hides it.
	 */
	public void onEventMainThread(Span span) {
		if (4 == span.getStart()) {
			if (1 == span.getCursor()) {
				if (span.getEnd() > 0) {
					showCartBadge();
				}
			} else if (2 == span.getCursor()) {
				hideCartBadge();
			}
		}
	}

	@Override
	public void onPause() {
		if (this.loadingDialog != null)
			this.loadingDialog.dismiss();

		super.onPause();

		// Stops the banner task started in onResume, so it does not run while the fragment is
		// paused.
		refreshExecutor.shutdown();

		// Ends the analytics page view that onResume started under the same page name.
		com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshExecutor = Executors.newSingleThreadScheduledExecutor();
		// The first run is 5 seconds after resume, then every 5 seconds until onPause.
		refreshExecutor.scheduleAtFixedRate(new BannerRotateTask(this, (byte) 0), 5L, 5L, TimeUnit.SECONDS);

		com.umeng.analytics.MobclickAgent.onPageStart(pageName);

		// Re-syncs the cart badge with the stored count on every resume, for example after
		// openBulletin set it to 0.
		if (accountManager.getNewInfoCount() > 0) {
			showCartBadge();
		} else {
			hideCartBadge();
		}
	}

}
