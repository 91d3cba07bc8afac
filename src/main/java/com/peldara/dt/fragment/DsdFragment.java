/*
 * Shows the shop's product list with a header built from the logged-in user's profile. The list
 * can be sorted, searched and loaded page by page. initList binds the list, replays the cached
 * first page and starts a refresh. loadPage sends pageIndex, pageSize, sortField and the keyword
 * through ApiClient. handleListResponse turns the JSON into Product items, writes a fresh first
 * page to the cache, advances pageIndex and switches load-more on or off. Status and Level events
 * from EventBus trigger a reload or refresh header parts; registration lasts from onCreate to
 * onDestroy.
 */
package com.peldara.dt.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.shop.SysItemIndex1Activity_;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.component.OrderActionPopup;
import com.peldara.dt.component.SharePopupWindow;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.model.Level;
import com.peldara.dt.model.Status;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.NetworkImageView;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微店首页
 */
public class DsdFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ISimpleDialogListener {
	private final String pageName = "ShopHomePage";
	/**
	 * Replaced by the cached lastRefreshTime when it parses, and by the current time after a fresh
	 * first page.
	 */
	Date lastRefreshDate = new Date();
	/**
	 * Sent as sortfield; selectDefaultSort sets "new" and togglePriceSort alternates "pricedesc"
	 * and "priceasc".
	 */
	private String sortField = "new";
	protected boolean pendingRefresh = false;
	// 分页加载使用
	protected int pageIndex = 1;
	protected int pageSize = 20;
	/**
	 * While true, loadPage returns at once, so requests do not overlap.
	 */
	protected boolean loading = false;
	protected FragmentActivity activity;
	protected DsdFragment self;
	protected int screenWidth = 0;
	protected int screenHeight = 0;

	/**
	 * 网络状态帮助类
	 */
	protected CorePrefs networkHelper;
	public LayoutInflater layoutInflater;
	public InputMethodManager inputMethodManager;

	/**
	 * Created in onCreate, so it exists before onCreateView and initList bind it.
	 */
	protected QuickAdapter<Product> adapter;
	/**
	 * Set by onItemClick and read by onPositiveButtonClicked to build the delete request.
	 */
	protected Product selectedItem;

	protected OrderActionPopup orderActionPopup;

	protected SharePopupWindow tipDialog;

	// 图片加载选项
	public DisplayImageOptions avatarImageOptions;
	private DisplayImageOptions bannerImageOptions;

	protected View firstEntryView;
	protected View secondEntryView;
	// 各个view
	public Button defaultSortButton;
	public Button priceSortButton;
	public ImageView badgeImage;
	public TextView badgeText;
	public View anchorView; // position list item确定子view的锚点
	public View emptyView;
	public View errorView;
	public View headerView;
	public View footerView;
	public View stickyView;
	public XListView listView;
	public NetworkImageView bannerImage;
	public CircleImageView avatarImage;
	public TextView searchEditText;
	public Button reloadButton;
	public TextView shopDescText;
	public TextView shopNameText;

	public NetworkImageView promoImage;
	private TextView totalCountText;

	/**
	 * 初始化ListView
	 */
	protected final void initList() {
		// headerView is added only while the list holds exactly one header, so calling initList
		// again on the same list does not add it twice.
		if (listView.getHeaderViewsCount() == 1) {
			listView.addHeaderView(headerView, null, false);
		}
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setListViewListener(new DsdFragmentCallbackImpl(this));

		listView.setOnScrollListener(new DsdScrollListener(this));

		searchEditText.setOnEditorActionListener(new DsdSearchEditorListener(this));

		LoginInfo sopanelLoginInfo = MainApplication.getInstance().getUserInfo();
		// With no logged-in user the member id stays 0, so the cache key becomes item_list_0.
		long member_id = 0;
		if (sopanelLoginInfo != null) {
			member_id = sopanelLoginInfo.getMemberId();
		}
		try {
			// Uses the same key and type 2 that handleListResponse writes, so this reads back the
			// last fresh first page for this member.
			ComponentCacheInfo componentCacheInfo = DaoAccessor
			        .findComponentCache(
			                String.format(Config.locale, "item_list_%d", member_id),
			                (short) 2);

			if (componentCacheInfo != null) {
				JSONObject jsonObject = new JSONObject(componentCacheInfo.getValue());
				if (jsonObject.getBoolean("success")) {
					if (jsonObject.has("lastRefreshTime")) {
						this.lastRefreshDate = FormatUtil.parseDate(
						        jsonObject.getString("lastRefreshTime"),
						        "yyyy-MM-dd HH:mm:ss");
						// A timestamp that does not parse falls back to the current time.
						if (this.lastRefreshDate == null) {
							this.lastRefreshDate = new Date();
						}
					}
					// Passing true skips the cache write. The cache goes through the same path as
					// a network page, so if it holds items it also advances pageIndex and turns
					// load-more on.
					handleListResponse(jsonObject, true);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			// A missing or malformed cache entry is only logged, and the refresh below still runs.
			e.printStackTrace();
		}

		listView.startRefresh();
	}

	/**
	 * Compares the window y of anchorView (top) with that of stickyView (bottom). Equal means
	 * shown with a clear background; anchor below means hidden. Otherwise it is shown grey when
	 * the anchor's lower edge is above the sticky view, else light. Example: top 100, anchor
	 * height 40, bottom 150 gives 140 < 150, so grey; bottom 130 gives light.
	 */
	public final void updateStickyHeader() {
		int[] anchorViewCoord = new int[2];
		anchorView.getLocationInWindow(anchorViewCoord);
		int top = anchorViewCoord[1];

		int[] stickyViewCoord = new int[2];
		stickyView.getLocationInWindow(stickyViewCoord);
		int bottom = stickyViewCoord[1];

		int anchorViewHeight = anchorView.getHeight();
		int stickyViewHeight = stickyView.getHeight();
		if (top == bottom) {
			// sticky view lies exactly on the anchor: show it with a transparent background
			stickyView.setBackgroundColor(0);
			stickyView.setVisibility(View.VISIBLE);
		} else if (top > bottom) {
			stickyView.setVisibility(View.INVISIBLE);
		} else if (top > bottom + stickyViewHeight) {
			stickyView.setVisibility(View.INVISIBLE);
		} else {
			if (top + anchorViewHeight < bottom) {
				stickyView.setVisibility(View.VISIBLE);
				stickyView
				        .setBackgroundResource(R.color.status_tab_list_item_grey);
			} else {
				stickyView.setVisibility(View.VISIBLE);
				stickyView
				        .setBackgroundResource(R.color.status_tab_list_item_light);
			}
		}
	}

	public final void loadPage() {
		// Guards against overlapping requests, because the reply appends to the adapter and
		// advances pageIndex.
		if (loading) {
			return;
		}
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);

		if (!networkHelper.isNetworkAvailable()) {
			ToastUtil
			        .makeText(activity, getString(R.string.message_network_unavailable),
			                Toast.LENGTH_SHORT).show();
			// Both indicators are stopped so a pull gesture does not stay stuck in its loading
			// state without a request.
			listView.stopRefresh();
			listView.stopLoadMore();
		} else {
			// Set before the request goes out, so any later call returns early.
			loading = true;

			RequestParams params = new RequestParams();
			params.put("pageindex", String.valueOf(pageIndex));
			params.put("pagesize", String.valueOf(pageSize));
			params.put("sortfield", sortField);
			// An empty search field sends an empty keyword instead of skipping the parameter.
			if (TextUtils.isEmpty(searchEditText.getText())) {
				params.put("keyword", "");
			} else {
				params.put("keyword", searchEditText.getText().toString());
			}

			ApiClient.getInstance().listShopItems(params,
			        new DsdFragmentJsonHandler(this));
		}
	}

	final void handleListResponse(JSONObject response, boolean data_from_cache)
	        throws JSONException {

		// getJSONArray and getString throw JSONException when the key is absent, so such a
		// response changes nothing in the list.
		JSONArray productArray = response.getJSONArray("data");
		String total = response.getString("total");

		if (total != null) {
			totalCountText.setText(total);
		}

		// A missing or empty array goes to the no-data branch below.
		if (productArray != null && productArray.length() > 0) {
			LoginInfo sopanelLoginInfo = MainApplication.getInstance().getUserInfo();
			long member_id = 0;
			if (sopanelLoginInfo != null) {
				member_id = sopanelLoginInfo.getMemberId();
			}
			// Only a fresh first page is written. An existing record under the same key is
			// overwritten, so the cache holds the most recent first page fetched.
			if (!data_from_cache && pageIndex == 1) {
				ComponentCacheInfo componentCacheInfo = DaoAccessor
				        .findComponentCache(
				                String.format(Config.locale, "item_list_%d", member_id),
				                (short) 2);

				if (componentCacheInfo == null) {
					componentCacheInfo = new ComponentCacheInfo();

					componentCacheInfo.setType((short) 2);
					componentCacheInfo.setKey(String.format(Config.locale,
					        "item_list_%d", member_id));
				}

				componentCacheInfo.setValue(response.toString());

				componentCacheInfo.setUpdateTime(new Date());
				DaoAccessor.insertComponentCache(componentCacheInfo);
			}

			List<Product> list = new ArrayList<Product>();
			// A first page replaces the list's contents, so a refresh never appends to old items.
			if (pageIndex == 1) {
				if (!adapter.isEmpty()) {
					adapter.clear();
				}
			}

			// count includes every item on the page, duplicates too, while list receives only
			// items the adapter does not already contain.
			int count = 0;

			Product dishInfo;
			JSONObject productJsonObject;
			for (int i = 0; i < productArray.length(); i++) {
				productJsonObject = productArray.getJSONObject(i);
				dishInfo = new Product(productJsonObject);
				count++;

				if (!adapter.contains(dishInfo)) {
					list.add(dishInfo);
				}
			}

			// For a fresh first page, load-more stays on only if the page came back full. Example:
			// pageSize 20 with 12 items turns it off; 20 items turn it on. Later pages and cached
			// pages always turn it on.
			if (pageIndex == 1 && !data_from_cache) {
				this.lastRefreshDate = new Date();
				if (count < pageSize) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			} else {
				listView.setPullLoadEnable(true);
			}

			// pageIndex advances for every non-empty page, also when every item on it was a
			// duplicate.
			pageIndex++;
			if (list.size() > 0) {
				adapter.addAll(list);
				// The footer is shown and given its click listener only while isHelpDsd is false.
				if (!this.networkHelper.isHelpDsd()) {
					footerView.setVisibility(View.VISIBLE);
					footerView.setOnClickListener(new DsdHideBannerClickListener(this));
				}
			}
		} else {
			// An empty first page clears the list and shows a placeholder. An empty later page
			// only shows a toast, and load-more stays as it was.
			if (pageIndex == 1) {
				adapter.clear();
				// 关键词为空时显示emptyView，否则显示errorView
				if (TextUtils.isEmpty(searchEditText.getText())) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					errorView.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.makeText(activity, "没有更多了~~~", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	final public void onPositiveButtonClicked(int requestCode) {
		// Request code 200 confirms deleting selectedItem.
		if (200 == requestCode) {
			long itemId = this.selectedItem.getItemId();
			if (!networkHelper.isNetworkAvailable()) {
				ToastUtil.makeText(activity,
				        getString(R.string.message_network_unavailable),
				        Toast.LENGTH_SHORT).show();
			} else {
				// The progress dialog cannot be cancelled and is handed to the response handler
				// together with this fragment.
				DialogFragment progress = ProgressDialogFragment
				        .createBuilder(activity, activity.getSupportFragmentManager())
				        .setMessage(R.string.message_processing).setCancelable(false)
				        .setCancelableOnTouchOutside(false).show();

				RequestParams params = new RequestParams();
				params.put("itemid", String.valueOf(itemId));

				ApiClient.getInstance().deleteShopItem(params,
				        new DsdDialogJsonHandler(this, progress));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// The base class returns the cached rootView, so the header below is built only once per
		// fragment instance.
		super.onCreateView(inflater, container, savedInstanceState);
		// headerView survives view recreation, so the header views and their listeners are set up
		// only on the first call. layoutInflater must be assigned before this runs.
		if (headerView == null) {
			headerView = layoutInflater.inflate(R.layout.list_header,
			        listView, false);
			anchorView = headerView.findViewById(R.id.anchor_view);
			defaultSortButton = (Button) headerView.findViewById(R.id.default_sort);
			priceSortButton = (Button) headerView.findViewById(R.id.price_sort);

			// Matches the initial sortField value "new".
			defaultSortButton.setSelected(true);

			defaultSortButton.setOnClickListener(new DsdRefreshClickListener(this));
			priceSortButton.setOnClickListener(new DsdReloadClickListener(this));

			totalCountText = (TextView) headerView.findViewById(R.id.coupon);

			avatarImage = (CircleImageView) headerView.findViewById(R.id.avatar);
			bannerImage = (NetworkImageView) headerView.findViewById(R.id.banner);
			promoImage = (NetworkImageView) headerView.findViewById(R.id.promo_image);

			bannerImage.setOnClickListener(new DsdBannerClickListener(this));
			avatarImage.setOnClickListener(new DsdAvatarClickListener(this));

			shopDescText = (TextView) headerView.findViewById(R.id.shop_desc);
			shopNameText = (TextView) headerView.findViewById(R.id.shop_name);

			loadAvatar();

			// The slogan fills shopNameText and the shop name fills shopDescText.
			// onEventMainThread(Level) keeps the same pairing.
			if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo()
			        .getSlogan())) {
				shopNameText.setText(MainApplication.getInstance().getUserInfo()
				        .getSlogan());
			}

			if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo()
			        .getShopName())) {
				shopDescText.setText(MainApplication.getInstance().getUserInfo()
				        .getShopName());
			}

			badgeImage = (ImageView) headerView.findViewById(R.id.badge);
			badgeText = (TextView) headerView.findViewById(R.id.badge_label);

			// The badge is shown only when the profile has a weixin value; otherwise it keeps its
			// layout visibility.
			if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo()
			        .getWeixin())) {
				badgeImage.setVisibility(View.VISIBLE);
				badgeText.setVisibility(View.VISIBLE);
				badgeText.setText(MainApplication.getInstance().getUserInfo().getWeixin());
			}

			firstEntryView = headerView.findViewById(R.id.first_entry);
			firstEntryView.setOnClickListener(new DsdShareClickListener(this));

			secondEntryView = headerView.findViewById(R.id.second_entry);
			secondEntryView.setOnClickListener(new DsdWebViewClickListener(this));

			ImageLoader.getInstance().displayImage(
			        MainApplication.getInstance().getUserInfo().getAvatar(),
			        avatarImage, avatarImageOptions);
		}

		return rootView;
	}

	@Override
	final public int getLayoutId() {
		return R.layout.dsd_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before onCreateView, because the adapter and both image options used by the
		// header are created here.
		super.onCreate(savedInstanceState);
		activity = getActivity();

		DisplayMetrics metric = new DisplayMetrics();

		WindowManager windowManager = (WindowManager) activity
		        .getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metric);

		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;

		self = this;

		// Makes the onEventMainThread methods receive events until onDestroy unregisters them.
		EventBus.getDefault().register(this);

		networkHelper = CorePrefs.getInstance(activity);

		// Loading, empty-URI and failed loads all show the same placeholder. Images are cached in
		// memory and on disk, and RGB_565 stores 2 bytes per pixel instead of 4.
		avatarImageOptions = new DisplayImageOptions.Builder()
		        .showImageOnLoading(R.drawable.default_user_avatar)
		        .showImageForEmptyUri(R.drawable.default_user_avatar)
		        .showImageOnFail(R.drawable.default_user_avatar).cacheInMemory(true)
		        .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		bannerImageOptions = new DisplayImageOptions.Builder()
		        .showImageOnLoading(R.drawable.product_default)
		        .showImageForEmptyUri(R.drawable.product_default)
		        .showImageOnFail(R.drawable.product_default).cacheInMemory(true)
		        .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		adapter = new DsdProductAdapter(this, activity);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * By EventBus's naming convention this subscriber runs on the main thread, so it can touch
	 * views directly.
	 */
	public void onEventMainThread(Status state) {

		// States 1 and 3 reload from the first page, but only once listView is bound and no other
		// load is running, whose page pageIndex still holds.
		if (1 == state.getState() || 3 == state.getState()) {
			if (listView != null && !loading) {
				pageIndex = 1;
				loadPage();
			}
		}
	}

	/**
	 * Rank 1 refreshes the header text, rank 2 the avatar and rank 3 the background banner. The
	 * text views are null-checked because the header may not be built yet.
	 */
	public void onEventMainThread(Level level) {

		if (1 == level.getRank()) {
			if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getSlogan()) && null != shopNameText) {
				shopNameText.setText(MainApplication.getInstance().getUserInfo().getSlogan());
			}

			if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getShopName()) && null != shopDescText) {
				shopDescText.setText(MainApplication.getInstance().getUserInfo().getShopName());
			}

		} else if (2 == level.getRank()) {
			ImageLoader.getInstance()
			        .displayImage(MainApplication.getInstance().getUserInfo().getAvatar(), avatarImage, avatarImageOptions);
		} else if (3 == level.getRank()) {
			loadAvatar();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Two header rows come before the products, so position 2 maps to adapter item 0. Taps on
		// the headers are ignored.
		if (position > 1) {
			selectedItem = adapter.getItem(position - 2);
			if (null != selectedItem) {

				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setClass(activity, WebViewActivity_.class);

				intent.putExtra("url", selectedItem.getLinkUrl());
				intent.putExtra("title", activity.getString(R.string.title_activity_syswebview));

				/**
				 * 在WebActivity中打开商品链接
				 */
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
	        long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	public final void hideKeyboard(View view) {
		// inputMethodManager is assigned outside this class before use.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public final void openSysItemIndex() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, SysItemIndex1Activity_.class);

		/**
		 * 启动系统选购界面
		 */
		startActivity(intent);

		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
	}

	/**
	 * 点击系统选购
	 */
	public final void onSysItemClicked() {
		openSysItemIndex();
	}

	final void selectDefaultSort() {
		// Does nothing when default sort is already selected, so repeated taps do not trigger
		// another refresh.
		if (!defaultSortButton.isSelected()) {
			priceSortButton.setSelected(false);
			priceSortButton.setText("价格");
			defaultSortButton.setSelected(true);
			sortField = "new";

			listView.startRefresh();
		}
	}

	final void togglePriceSort() {
		// Starting from "new" or "priceasc" the next sort is "pricedesc", and from "pricedesc" it
		// is "priceasc". Each tap flips the direction and the arrow label.
		priceSortButton.setSelected(true);
		defaultSortButton.setSelected(false);

		if (!"pricedesc".equals(sortField)) {
			priceSortButton.setText("价格 ↓");
			sortField = "pricedesc";
		} else {
			priceSortButton.setText("价格 ↑");
			sortField = "priceasc";
		}

		listView.startRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, so analytics time only the visible period.
		MobclickAgent.onPageEnd(pageName);

		// Popups are dismissed so they do not outlive the paused page.
		if (null != orderActionPopup) {
			orderActionPopup.dismiss();
		}

		if (null != tipDialog) {
			tipDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	/**
	 * Despite its name, this loads the profile background URL into bannerImage. When the URL is
	 * empty it does nothing and the previous image stays.
	 */
	private void loadAvatar() {
		if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getBgUrl())) {
			// 显示空间背景图片
			ImageLoader.getInstance()
			        .displayImage(MainApplication.getInstance().getUserInfo().getBgUrl(), bannerImage, bannerImageOptions, new DsdImageSizeListener(this));
		}
	}
}
