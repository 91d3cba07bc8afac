/*
 * Shows the signed-in member's shop items in a pull-to-refresh list under a header with avatar,
 * banners, slogan, shop name, total count and sort buttons. onCreate prepares the database, image
 * options, adapter and an EventBus subscription. initHeader runs once views are bound: it builds
 * the header, shows page 1 from the local component cache and starts a refresh. loadItems requests
 * a page with the current sort and keyword. handleItemList fills the adapter, caches fresh first
 * pages and advances pageIndex. Status and Level events trigger reloads and header updates. A tap
 * opens an action popup, and a confirmed dialog with tag 200 deletes the selected item.
 */
package com.peldara.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.component.OrderActionPopup;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.model.Level;
import com.peldara.dt.model.Status;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ActivityStack;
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

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDsdActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, eu.inmite.android.lib.dialogs.ISimpleDialogListener {

    MyDsdActivity activity;

    public View headerDivider;
    public View headerTopBar;
    public LayoutInflater inflater;
    public View headerView;
    public View loginBanner;
    public View noDataView;

    public ImageButton backButton;

    public Button searchButton;

    public TextView searchInput;

    // Header
    public CircleImageView avatarImage;

    public NetworkImageView bannerImage;

    public NetworkImageView secondBannerImage;

    public TextView detailText;

    public TextView nameText;

    public Button sortPriceButton;

    public Button sortNewButton;

    // 上下文关联存储
    protected Product selectedItem;
    protected View orderEntry, collectEntry;

    public InputMethodManager inputMethodManager;
    protected CorePrefs session;

    private TextView totalText;

    public XListView listView;

    protected OrderActionPopup itemPopup;

    protected QuickAdapter<Product> adapter;

    private DisplayImageOptions bannerOptions;
    public DisplayImageOptions avatarOptions;

    private final String pageName = "MyDsdPage";

    Date lastRefreshTime = new Date();
    /**
     * Sent as sortfield; sortByNew and togglePriceSort set it to new, pricedesc or priceasc.
     */
    private String sortField = "new"; // 首次使用新发布降序

    /**
     * Starts at 1. Page 1 replaces the list and is the only page cached; later pages append.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    /**
     * Keeps loadItems from starting a second request; the Status handler also checks it before
     * reloading.
     */
    protected boolean loading = false;
    /**
     * Filled from the display metrics in onCreate.
     */
    protected int screenWidth = 0, screenHeight = 0;

    /**
     * 关闭自己
     */
    final void closeActivity() {
        activity.finish();
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_last);
    }

    /**
     * 删除商品回调函数
     */
    @Override
    public final void onPositiveButtonClicked(int tag) {
        // Only tag 200 acts; any other tag does nothing.
        switch (tag) {
            case 200:
                final long itemId = selectedItem.getItemId();
                if (!session.isNetworkAvailable()) {
                    ToastUtil.makeText(activity, getString(R.string.network_not_connected), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // A non-cancelable progress dialog is shown, and its fragment goes to
                    // ItemDeleteResponseHandler along with the request.
                    DialogFragment fragment = ProgressDialogFragment.createBuilder(activity, getSupportFragmentManager())
                            .setMessage(R.string.progress_submitting).setCancelable(false).setCancelableOnTouchOutside(false).show();
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("itemid", String.valueOf(itemId));

                    ApiClient.getInstance().deleteShopItem(requestParams,
                            new ItemDeleteResponseHandler(this, fragment));
                }
                break;
        }
    }

    /**
     * 跳转到系统商品列表
     */
    public void openSysItemIndex() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The explicit class sends the ACTION_VIEW intent straight to SysItemIndex1Activity_.
        intent.setClass(activity, SysItemIndex1Activity_.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * 新发布降序
     */
    final void sortByNew() {
        // A repeat tap while sort-new is selected does nothing. Otherwise the price label is reset
        // and the list refreshes with sortField new.
        if (!sortNewButton.isSelected()) {
            sortPriceButton.setSelected(false);
            sortPriceButton.setText("价格");
            sortNewButton.setSelected(true);
            sortField = "new";

            listView.startRefresh();
        }
    }

    /**
     * 价格排序
     */
    final void togglePriceSort() {
        sortPriceButton.setSelected(true);
        sortNewButton.setSelected(false);

        // From new or priceasc the next tap gives pricedesc and label 价格↓, and from pricedesc it
        // gives priceasc and 价格↑. Every tap refreshes.
        if (!"pricedesc".equals(sortField)) {
            sortPriceButton.setText("价格↓");
            sortField = "pricedesc";
        } else {
            sortPriceButton.setText("价格↑");
            sortField = "priceasc";
        }

        listView.startRefresh();
    }

    protected final void initHeader() {
        // The header is inflated and wired only on the first call, while headerView is null; the
        // list setup below runs on every call.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.mydsd_list_header, listView, false);
            headerTopBar = headerView.findViewById(R.id.dsd_header_top);
            sortNewButton = (Button) headerView.findViewById(R.id.dsd_sort_new);
            sortPriceButton = (Button) headerView.findViewById(R.id.dsd_sort_price);
            sortNewButton.setSelected(true);
            sortNewButton.setOnClickListener(new DsdSortNewClickListener(this));
            sortPriceButton.setOnClickListener(new DsdSortPriceClickListener(this));
            totalText = (TextView) headerView.findViewById(R.id.dsd_total);
            avatarImage = (CircleImageView) headerView.findViewById(R.id.dsd_avatar);
            bannerImage = (NetworkImageView) headerView.findViewById(R.id.dsd_banner);
            secondBannerImage = (NetworkImageView) headerView.findViewById(R.id.dsd_banner_ads);
            bannerImage.setOnClickListener(new BannerClickListener(this));
            avatarImage.setOnClickListener(new AvatarClickListener(this));
            detailText = (TextView) headerView.findViewById(R.id.dsd_detail);
            nameText = (TextView) headerView.findViewById(R.id.dsd_name);
            loadBanner();
            // Slogan and shop name replace the layout text only for a signed-in user with a
            // non-empty value.
            if (MainApplication.getInstance().getUserInfo() != null
                    && !TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getSlogan())) {
                nameText.setText(MainApplication.getInstance().getUserInfo().getSlogan());
            }
            if (MainApplication.getInstance().getUserInfo() != null
                    && !TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getShopName())) {
                detailText.setText(MainApplication.getInstance().getUserInfo().getShopName());
            }
            orderEntry = headerView.findViewById(R.id.dsd_entry_order);
            orderEntry.setOnClickListener(new OrderEntryClickListener(this));
            collectEntry = headerView.findViewById(R.id.dsd_entry_collect);
            collectEntry.setOnClickListener(new MallWebClickListener(this));
            if (MainApplication.getInstance().getUserInfo() != null) {
                ImageLoader.getInstance().displayImage(MainApplication.getInstance().getUserInfo().getAvatar(),
                        avatarImage, avatarOptions);
            }
        }
        // The header is added only while the list holds exactly one header view, so repeated calls
        // do not add it twice.
        if (listView.getHeaderViewsCount() == 1) {
            listView.addHeaderView(headerView, null, false);
        }
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setListViewListener(new DsdRefreshListener(this));
        searchInput.setOnEditorActionListener(new DsdSearchEditorActionListener(this));

        LoginInfo loginInfo = MainApplication.getInstance().getUserInfo();
        // memberId stays 0 with no signed-in user, giving cache key item_list_0; member 42 gives
        // item_list_42.
        long memberId = 0;
        if (loginInfo != null) {
            memberId = loginInfo.getMemberId();
        }
        try {
            ComponentCacheInfo componentCache = DaoAccessor.findComponentCache(
                    String.format(Config.locale, "item_list_%d", memberId), (short) 2);
            if (componentCache != null) {
                JSONObject jsonData = new JSONObject(componentCache.getValue());
                if (jsonData.getBoolean("success")) {
                    if (jsonData.has("lastRefreshTime")) {
                        lastRefreshTime = FormatUtil.parseDate(jsonData.getString("lastRefreshTime"),
                                "yyyy-MM-dd HH:mm:ss");
                        // A stored time that does not parse falls back to the current time.
                        if (lastRefreshTime == null) {
                            lastRefreshTime = new Date();
                        }
                    }
                    // Passing cache true keeps the cached page from being written back.
                    handleItemList(jsonData, true);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // A cache or JSON failure is only printed, so the network refresh below still starts.
            e.printStackTrace();
        }
        listView.startRefresh();

        // The login banner and its retry listener appear only while isHelpDsd is false.
        if (!session.isHelpDsd()) {
            loginBanner.setVisibility(View.VISIBLE);
            loginBanner.setOnClickListener(new DsdRetryClickListener(this));
        }
    }

    public final void loadItems() {
        // While loading is true the call returns at once; this method sets the flag but does not
        // clear it.
        if (!loading) {
            noDataView.setVisibility(View.GONE);

            if (!session.isNetworkAvailable()) {
                // Offline, both refresh and load-more states are stopped and loading stays false,
                // so a later call can retry.
                ToastUtil.makeText(activity, getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();

                listView.stopLoadMore();
                listView.stopRefresh();
            } else {
                loading = true;

                RequestParams requestParams = new RequestParams();
                requestParams.put("pageindex", String.valueOf(pageIndex));
                requestParams.put("pagesize", String.valueOf(pageSize));
                requestParams.put("sortfield", sortField);
                // An empty search box sends an empty keyword rather than leaving the parameter
                // out.
                if (TextUtils.isEmpty(searchInput.getText())) {
                    requestParams.put("keyword", "");
                } else {
                    requestParams.put("keyword", searchInput.getText().toString());
                }
                ApiClient.getInstance().listShopItems(requestParams, new ItemListResponseHandler(this));
            }
        }
    }

    final void handleItemList(JSONObject object, boolean cache) throws JSONException {
        // getJSONArray and getString throw JSONException when data or total is missing, so the
        // caller sees the failure.
        JSONArray jsonData = object.getJSONArray("data");
        String total = object.getString("total");

        if (total != null) {
            // A total of 35 shows 全部商品（共35件）.
            totalText.setText("全部商品（共" + total + "件）");
        }
        if (jsonData != null && jsonData.length() > 0) {
            LoginInfo loginInfo = MainApplication.getInstance().getUserInfo();
            long memberId = 0;
            if (loginInfo != null) {
                memberId = loginInfo.getMemberId();
            }
            // Only a first page from the network is cached, under the key and type initHeader
            // reads. An existing row is reused with the new value and time; otherwise a new one is
            // built.
            if (!cache && pageIndex == 1) {
                ComponentCacheInfo componentCacheInfo = DaoAccessor.findComponentCache(
                        String.format(Config.locale, "item_list_%d", memberId), (short) 2);
                if (componentCacheInfo == null) {
                    componentCacheInfo = new ComponentCacheInfo();
                    componentCacheInfo.setType((short) 2);
                    componentCacheInfo.setKey(String.format(Config.locale, "item_list_%d", memberId));
                }
                componentCacheInfo.setValue(object.toString());
                componentCacheInfo.setUpdateTime(new Date());
                DaoAccessor.insertComponentCache(componentCacheInfo);
            }
            List<Product> items = new ArrayList<Product>();
            // Page 1 replaces the list, so earlier rows are cleared before adding.
            if (pageIndex == 1 && !adapter.isEmpty()) {
                adapter.clear();
            }

            int count = 0;
            // count covers every row received, duplicates included, while items keeps only rows
            // the adapter lacks. On page 2, 20 rows with 3 already shown give count 20 and 17 new
            // items.
            for (int i = 0; i < jsonData.length(); i++) {
                Product item = new Product(jsonData.getJSONObject(i));
                ++count;
                // 去掉重复记录
                if (!adapter.contains(item)) {
                    items.add(item);
                }
            }

            // With pageSize 20, a fresh first page of 20 rows enables pull-to-load and one of 12
            // disables it. Cached and later pages always enable it.
            if (pageIndex == 1 && !cache) {
                lastRefreshTime = new Date();

                if (count < pageSize) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                listView.setPullLoadEnable(true);
            }

            // pageIndex advances for every non-empty page, also when every row was a duplicate.
            ++pageIndex;
            if (items.size() > 0) {
                adapter.addAll(items);
            }
        } else {
            // An empty first page clears the list and shows noDataView. An empty later page only
            // shows a toast and leaves pageIndex unchanged.
            if (pageIndex == 1) {
                adapter.clear();

                noDataView.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.makeText(activity, "没有更多了~~~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super and plays the open_next/close_last transition.
        activity.finish();
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_last);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // 将当前Activity加入列表
        ActivityStack.add(this);

        // The database is set up before initHeader reads the component cache.
        MainApplication.initDatabase();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The window manager is looked up by its service name to read the screen size.
        WindowManager wm = (WindowManager) activity.getSystemService("window");
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Pairs with unregister in onDestroy; the onEventMainThread methods receive Status and
        // Level events.
        EventBus.getDefault().register(this);

        this.session = CorePrefs.getInstance(activity);

        // Each option set uses one placeholder for loading, empty URI and failure, caches in
        // memory and on disk, and decodes as RGB_565.
        avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_dsd_avatar)
                .showImageForEmptyUri(R.drawable.bg_dsd_avatar).showImageOnFail(R.drawable.bg_dsd_avatar).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        bannerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_big_default)
                .showImageForEmptyUri(R.drawable.bg_big_default).showImageOnFail(R.drawable.bg_big_default)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // Created here so initHeader can attach it and fill it from the cache.
        adapter = new ItemListAdapter(this, activity);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityStack.remove(this);
        super.onDestroy();
    }

    public void onEventMainThread(Status event) {
        // States 1 and 3 reload from the first page, which replaces the list. listView is null
        // until the layout is bound. While another load is running the reload is dropped and
        // pageIndex is left for that load.
        if (1 == event.getState() || 3 == event.getState()) {
            if (listView != null && !loading) {
                pageIndex = 1;
                loadItems();
            }
        }
    }

    public void onEventMainThread(final Level event) {
        // Rank 1 refreshes slogan and shop name, rank 2 the avatar and rank 3 the banner. The text
        // views are checked for null because the header may not be inflated yet.
        if (1 == event.getRank()) {
            if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getSlogan()) && nameText != null) {
                nameText.setText(MainApplication.getInstance().getUserInfo().getSlogan());
            }

            if (!TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getShopName()) && detailText != null) {
                detailText.setText(MainApplication.getInstance().getUserInfo().getShopName());
            }
        } else if (2 == event.getRank()) {
            ImageLoader.getInstance().displayImage(MainApplication.getInstance().getUserInfo().getAvatar(), avatarImage,
                    avatarOptions);
        } else if (3 == event.getRank()) {
            loadBanner();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Positions 0 and 1 are the two header views, so a tap at position 2 selects adapter item
        // 0.
        if (position > 1) {
            selectedItem = adapter.getItem(position - 2);
            if (selectedItem != null) {
                // The popup is built once with ItemActionHandler and reused. A showing popup is
                // dismissed before it is shown again for the new product.
                if (itemPopup == null) {
                    itemPopup = new OrderActionPopup(activity);
                    itemPopup.setCallback(new ItemActionHandler(this));
                }

                if (itemPopup.isShowing()) {
                    itemPopup.dismiss();
                }

                itemPopup.setProduct(selectedItem);
                itemPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                itemPopup.update();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    private void loadBanner() {
        // The banner loads only for a signed-in user with a non-empty bgUrl, and
        // ImageHeightLoadingListener receives the load events.
        if (MainApplication.getInstance().getUserInfo() != null
                && !TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getBgUrl())) {
            ImageLoader.getInstance().displayImage(MainApplication.getInstance().getUserInfo().getBgUrl(),
                    bannerImage, bannerOptions, new ImageHeightLoadingListener(this));
        }
    }

    @Override
    protected void onPause() {
        // The popup is closed before the activity pauses so it does not stay over a hidden window.
        if (itemPopup != null) {
            itemPopup.dismiss();
        }
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }
}
