/*
 * Lists system shop items in a paged pull-to-refresh grid, with a search field, sort, category and
 * filter popups and a detail popup per product. onCreate builds the item adapter and fixes the
 * category id sent to the server, and initViews binds the views and shows the cached first page.
 * The first window focus starts a refresh and requestItems sends the page request.
 * applyItemsResponse merges each page into the adapter, writes a flagged first page to the cache
 * and enables pull-up loading only after a full page. Popups are created on first use and
 * dismissed in onPause.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.component.GridFilterPopup;
import com.peldara.dt.component.GridSelectPopup;
import com.peldara.dt.component.SortPopup;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.model2.Category;
import com.peldara.dt.model2.HotCategory;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysItemListActivity extends FragmentActivity
        implements AdapterView.OnItemClickListener {

    public PullToRefreshGridView listView;
    public InputMethodManager inputMethodManager;
    public TextView searchView;
    public Button sortButton;
    public Button categoryButton;
    public Button filterButton;
    public ImageButton backButton;

    protected QuickAdapter<Product> itemAdapter;
    SysItemListActivity self;

    private CorePrefs loginManager;
    private SortPopup sortPopup;
    private GridFilterPopup filterPopup;
    private GridSelectPopup categoryPopup;
    private GoodsDetailPopup itemPopup;

    private final String pageName = "SysItemListPage";

    Date lastRefreshTime = new Date();
    /**
     * One-based index of the next page to request; onFilterChanged resets it to 1 and
     * applyItemsResponse advances it.
     */
    int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Makes the refresh in onWindowFocusChanged run only on the first focus gain, not on every
     * return to the window.
     */
    private boolean firstLoad = true;//首次加载
    /**
     * Set by requestItems just before a request is sent.
     */
    boolean loading = false;
    boolean categoryLoaded = false;

    ArrayList<HotCategory> categoryList = new ArrayList<HotCategory>();
    ArrayList<Category> filterOptions = new ArrayList<Category>();

    String sortField = "default";
    String advUid = "";
    /**
     * Category id sent with each request, "0" unless onCreate finds a non-empty categoryId.
     */
    String categoryIdParam = "0";

    public String categoryId = "";
    public String keyword = "";

    protected final void initViews() {

        searchView.setOnClickListener(new ListSearchClickListener(this));
        searchView.setOnTouchListener(new ListTouchClickListener(this));

        sortButton.setText(2131034393);
        if (!TextUtils.isEmpty(keyword))
            searchView.setText(keyword);

        categoryButton.setText(2131034402);
        filterButton.setText(2131034403);

        listView.setAdapter(itemAdapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.demo();
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new ListRefreshListener(self));

        try {
            LoginInfo loginInfo = MainApplication.getInstance().getUserInfo();
            // The key embeds the member id, e.g. member 42 reads "sys_item_list_42" with cache
            // type 5, so each account reads its own cached page.
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_list_%d", Long.valueOf(loginInfo.getMemberId())),
                    (short) 5);
            if (cache != null) {
                JSONObject result = new JSONObject(cache.getValue());
                if (result.getBoolean("success")) {
                    if (result.has("lastRefreshTime")) {
                        // An unparseable timestamp yields null and falls back to the current time,
                        // so lastRefreshTime is never left null here.
                        lastRefreshTime = FormatUtil.parseDate(result.getString("lastRefreshTime"), "yyyy-MM-dd HH:mm:ss");
                        if (lastRefreshTime == null) {
                            lastRefreshTime = new Date();
                        }
                    }
                    // The false flag stops this cached page from being written back to the cache.
                    applyItemsResponse(result, false);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final void onFilterChanged() {
        pageIndex = 1;
    }

    final void closePage() {
        self.finish();
        self.overridePendingTransition(2130968587, 2130968588);
    }

    /**
     * Merges one page from "data" into the adapter; the flag marks a response that should replace
     * the stored first page. A missing "data" key throws JSONException out of this method.
     */
    final void applyItemsResponse(JSONObject result, boolean cache) throws JSONException {
        JSONArray items = result.getJSONArray("data");
        // An empty page turns pull-up loading off and leaves pageIndex unchanged. On page 1 it
        // also clears the list, so an empty first result shows no stale items.
        if (items == null || items.length() <= 0) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (pageIndex == 1) {
                itemAdapter.clear();
            }
            return;
        }

        // The page is stored under the member's key, reusing the existing row when there is one.
        // The list is then cleared so the new first page replaces the old one instead of being
        // appended.
        if (cache && pageIndex == 1) {//第一页数据
            LoginInfo loginInfo = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo cacheCate = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_list_%d", loginInfo.getMemberId()),
                    (short) 5);
            if (cacheCate == null) {
                cacheCate = new ComponentCacheInfo();
                cacheCate.setType(Short.valueOf((short) 5));
                cacheCate.setKey(String.format(Config.locale, "sys_item_list_%d", loginInfo.getMemberId()));
            }
            cacheCate.setValue(result.toString());
            cacheCate.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(cacheCate);
            itemAdapter.clear();
        }

        List<Product> list = new ArrayList<Product>();
        for (int i = 0; i < items.length(); i++) {
            Product item = new Product(items.getJSONObject(i));
            // Products the adapter already contains, as decided by its contains check, are
            // skipped, so overlapping pages don't show an item twice.
            if (!itemAdapter.contains(item))
                list.add(item);
        }

        // Only a server first page updates lastRefreshTime; the cached page in initViews keeps the
        // timestamp parsed there.
        if (cache && pageIndex == 1) {
            lastRefreshTime = new Date();
        }

        // pageIndex advances for every non-empty page, also one that holds only duplicates.
        pageIndex++;
        if (list.size() > 0) {
            itemAdapter.addAll(list);
        }

        // Only a full page suggests more may follow. With pageSize 20, a page of 20 enables
        // pulling from the end for the next page, while a page of 13 allows only pull-to-refresh.
        if (items.length() == pageSize) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Offline, the method returns after a toast and before the progress dialog is created.
     */
    public final void purchaseItem(final Product item) {
        if (!loginManager.isNetworkAvailable()) {
            ToastUtil.makeText(self, getString(2131034434), Toast.LENGTH_SHORT).show();
            return;
        }

        // The user can't cancel the dialog, and only AddItemResponseHandler receives a reference
        // to it.
        DialogFragment dialog = ProgressDialogFragment
                .createBuilder(self, getSupportFragmentManager())
                .setMessage(2131034288)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .show();

        RequestParams params = new RequestParams();
        params.put("itemid", String.valueOf(item.getItemId()));

        ApiClient.getInstance().addShopItem(params, new AddItemResponseHandler(self, dialog, item));
    }

    final void toggleSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortPopup(self);
            sortPopup.setSelectListener(new HeaderUpdateListener(this));
        }
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            //popupwindow展开动画
            sortPopup.setAnimationStyle(0);
            sortPopup.showAsDropDown(sortButton);
            sortPopup.update();
        }
    }

    final void toggleFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new GridFilterPopup(self);
            filterPopup.setSelectListener(new FooterUpdateListener(this));
        }

        // Options are reloaded on every toggle so the popup reflects the current filterOptions
        // list.
        filterPopup.loadItems(filterOptions);

        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            //popupwindow展开动画
            filterPopup.setAnimationStyle(0);
            filterPopup.showAsDropDown(filterButton);
            filterPopup.update();
        }
    }

    final void showCategoryPopup() {//分类
        if (categoryPopup == null) {
            categoryPopup = new GridSelectPopup(self);
            categoryPopup.setSelectListener(new SubtitleUpdateListener(this));
        }

        categoryPopup.loadItems(filterOptions);

        if (categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
        categoryPopup.setAnimationStyle(0);
        categoryPopup.showAsDropDown(categoryButton);
        categoryPopup.update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        loginManager = CorePrefs.getInstance(this);
        ActivityStack.add(this);
        itemAdapter = new SysItemListAdapter(this, self);

        // categoryId must already hold a value when this runs for it to reach requests; otherwise
        // categoryIdParam stays "0".
        if (!TextUtils.isEmpty(categoryId)) {
            categoryIdParam = categoryId;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    public void hideSoftInput(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        self.finish();
        self.overridePendingTransition(2130968587, 2130968588);
    }

    Product selectedItem;

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
        if (position >= 0) {
            hideSoftInput(view);
            selectedItem = itemAdapter.getItem(position);
            // The popup is built once and reused. Tapping a product while it is shown only closes
            // it, and the next tap binds and shows the tapped product.
            if (itemPopup == null) {
                itemPopup = new GoodsDetailPopup(SysItemListActivity.this.self);
            }

            if (itemPopup.isShowing()) {
                itemPopup.dismiss();
            } else {
                itemPopup.bindProduct(selectedItem);
                itemPopup.setListener(new SysItemListItemActionHandler(self));
                itemPopup.showAtLocation(view,
                        Gravity.BOTTOM, 0, 0);
                itemPopup.update();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (this.firstLoad) {
            refreshItems();
            this.firstLoad = false;
        }
    }

    public void refreshItems() {
        // Setting the mode first makes the programmatic refresh a pull from the start.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setRefreshing();
    }

    public final void requestItems() {
        // A second call while a request is pending only calls listView.onRefreshComplete() and sends nothing.
        if (loading) {//避免重复刷新加载
            listView.onRefreshComplete();
            return;
        }

        if (!loginManager.isNetworkAvailable()) {
            ToastUtil.makeText(self, getString(2131034434), Toast.LENGTH_SHORT).show();
            listView.onRefreshComplete();
            return;
        }

        loading = true;

        RequestParams params = new RequestParams();

        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("sortfield", sortField);
        params.put("advuid", advUid);
        params.put("categoryid", categoryIdParam);
        // An empty search field sends an empty keyword rather than omitting the parameter.
        if (TextUtils.isEmpty(searchView.getText()))
            params.put("keyword", "");
        else
            params.put("keyword", searchView.getText().toString());

        // The category list is requested together with items until categoryLoaded becomes true.
        if (!categoryLoaded) {
            params.put("loadcategory", "true");
        }

        ApiClient.getInstance().listSysItems(params, new ListResponseHandler(self));
    }

    @Override
    protected void onPause() {
        // Popups are closed before the activity leaves the foreground so none stays attached to
        // its window.
        if (sortPopup != null) sortPopup.dismiss();
        if (filterPopup != null) filterPopup.dismiss();
        if (categoryPopup != null) categoryPopup.dismiss();
        if (itemPopup != null) itemPopup.dismiss();
        super.onPause();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(self);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(self);
    }
}
