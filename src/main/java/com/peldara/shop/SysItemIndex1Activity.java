/*
 * Lists system products in a pull-to-refresh grid, with advertisement tabs and a category filter,
 * and lets the user add a product to the shop. initViews needs all view fields assigned; it
 * applies intent extras, attaches listeners and first replays the advertisements, categories and
 * item list saved in the component cache. loadNextPage then fetches pages from
 * ApiClient.listSysItems, and server responses come back through the static handle methods, which
 * rewrite the cache and update the shared pageIndex, loadingMore, categoryLoaded, categories and
 * advertisements. Tapping a product opens a detail popup whose listener can call submitItemAction.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.component.GridSelectPopup;
import com.peldara.dt.component.ListFilterPopup;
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
import com.peldara.dt.view.SlideMenu;
import com.peldara.dt.view.SlideView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysItemIndex1Activity extends FragmentActivity implements AdapterView.OnItemClickListener {

    SysItemIndex1Activity thisActivity;

    public PullToRefreshGridView refreshGridView;
    public ImageButton sortButton, scrollTopButton;
    public SlideMenu slideMenu;
    public SlideView bannerView;
    public RadioGroup sortRadioGroup;
    public RadioButton defaultRadio;
    public LinearLayout messageLayout;
    public TextView messageText;
    public View emptyView, loginHintView, categoryBar;
    public InputMethodManager inputMethodManager;

    /**
     * Intent values; initViews treats null and empty alike as not given.
     */
    public String keywordExtra, categoryIdExtra, sortFieldExtra, advUidExtra, noticeExtra;
    protected QuickAdapter<Product> itemAdapter;
    CorePrefs networkHelper;
    private ListFilterPopup sortPopup;
    private GoodsDetailPopup itemPopup;

    /**
     * Time of the last fresh first page from the server, or the time parsed from the cached list.
     */
    Date lastRefreshTime = new Date();
    /**
     * Next page number to request; handleItemList raises it after each non-empty page, and
     * resetPageIndex sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * A page of exactly this many items is taken to mean more may follow, which enables pulling
     * from the end.
     */
    private int pageSize = 20;
    private final String sysItemPageName = "SysItemListPage";
    /**
     * True until the first window focus change, which triggers at most one automatic refresh.
     */
    private boolean pendingRefresh = true;
    /**
     * loadingMore blocks a second page request while one is pending; once categoryLoaded is set,
     * loadNextPage stops asking the server for categories.
     */
    boolean loadingMore = false, categoryLoaded = false;
    ArrayList<HotCategory> categories = new ArrayList<HotCategory>();
    ArrayList<Category> advertisements = new ArrayList<Category>();
    /**
     * Current filter state, sent with every page request; initViews may replace it from the intent
     * extras.
     */
    String categoryId = "0";
    private String keyword = "";
    String sortField = "default", advUid = "taobaotmall";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = SysItemIndex1Activity.this;
        networkHelper = CorePrefs.getInstance(thisActivity);
        ActivityStack.add(this);
        itemAdapter = new SysItemIndex1Adapter(this, thisActivity);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Always passes updateCache true; the cached replay in initViews calls handleItemList directly
     * with false.
     */
    static void handleServerItemList(SysItemIndex1Activity activity, JSONObject data) throws JSONException {
        activity.handleItemList(data, true);
    }

    /**
     * Page 1 from the server replaces the cache and runs itemAdapter.clear() first. A cached replay
     * passes updateCache false, so it never rewrites its own entry.
     */
    final void handleItemList(JSONObject data, boolean updateCache) throws JSONException {
        // org.json throws JSONException when the key is missing, and the exception goes to the
        // caller.
        JSONArray items = data.getJSONArray("data");
        if (items != null && items.length() > 0) {
            if (updateCache && pageIndex == 1) { //Save to db
                LoginInfo mem = MainApplication.getInstance().getUserInfo();
                // Uses the same per-member key and type that initViews reads back, so the next
                // launch can show this page before the network answers.
                ComponentCacheInfo dbCache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_list_%d", mem.getMemberId()), (short) 5);
                if (dbCache == null) {
                    dbCache = new ComponentCacheInfo();
                    dbCache.setType((short) 5);
                    dbCache.setKey(String.format(Config.locale, "sys_item_list_%d", mem.getMemberId()));
                }
                dbCache.setValue(data.toString());
                dbCache.setUpdateTime(new Date());
                DaoAccessor.insertComponentCache(dbCache);
                // Because the adapter is cleared only after a new first page has arrived, the old
                // items stay visible until then; an empty first page is handled in the else
                // branch.
                itemAdapter.clear();
            }

            List<Product> currentItems = new ArrayList<Product>();
            Product container;
            for (int i = 0; i < items.length(); i++) {
                container = new Product(items.getJSONObject(i));
                // Products the adapter reports as already present are dropped, so overlapping
                // pages add only new entries.
                if (!itemAdapter.contains(container)) {
                    currentItems.add(container);
                }
            }
            if (updateCache && pageIndex == 1) {
                lastRefreshTime = new Date();
            }
            // pageIndex advances for every non-empty page, also one made up only of skipped
            // products.
            pageIndex++;
            if (currentItems.size() > 0) {
                itemAdapter.addAll(currentItems);
            }

            // With pageSize 20, a page of 20 items sets Mode.BOTH, so pulling from the end
            // requests the next pageIndex; a page of 7 leaves only pulling from the start, marking
            // the end of the list.
            if (items.length() == pageSize) {
                refreshGridView.setMode(Mode.BOTH);
            } else {
                refreshGridView.setMode(Mode.PULL_FROM_START);
            }
        } else {
            // An empty page turns off loading more. Only when it is the first page are the list
            // cleared and the empty view shown, so an empty later page keeps what is already
            // listed.
            refreshGridView.setMode(Mode.PULL_FROM_START);
            if (pageIndex == 1) {
                itemAdapter.clear();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches and applies the advertisement array. An empty array leaves both the cache and
     * advertisements unchanged, yet slideMenu is still given the current list and categoryLoaded
     * is still set.
     */
    static void handleAdvList(SysItemIndex1Activity activity, JSONObject data) throws JSONException {
        JSONArray advs = data.getJSONArray("advarray");
        if (advs != null && advs.length() > 0) {
            LoginInfo mem = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo dbCache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_adv_type_%d", mem.getMemberId()), (short) 9);
            if (dbCache == null) {
                dbCache = new ComponentCacheInfo();
                dbCache.setType((short) 9);
                dbCache.setKey(String.format(Config.locale, "sys_adv_type_%d", mem.getMemberId()));
            }
            dbCache.setValue(data.toString());
            dbCache.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(dbCache);
        }
        if (advs != null && advs.length() > 0) {
            activity.advertisements.clear();
            for (int i = 0; i < advs.length(); i++) {
                Category adv = new Category(advs.getJSONObject(i));
                activity.advertisements.add(adv);
            }
        }
        activity.slideMenu.setItems(activity.advertisements);
        activity.categoryLoaded = true;
        // Select the tab whose uid matches the current adv uid
        for (Category adv : activity.advertisements) {
            // If more than one advertisement matches, the last match's index is selected; with no
            // match, the selection is left as it was.
            if (activity.advUid != null && !"".equals(activity.advUid) && adv != null && adv.getId().equals(activity.advUid)) {
                activity.bannerView.setSelectedIndex(activity.advertisements.indexOf(adv));
            }
        }
        // An empty advUid, as set by initViews when a category or sort extra came in, selects the
        // first tab.
        if (activity.advUid == null || "".equals(activity.advUid)) {
            activity.bannerView.setSelectedIndex(0);
        }
    }

    /**
     * Follows the same caching pattern as handleAdvList, for categories. categoryLoaded is set
     * even when the array is empty, so loadNextPage stops requesting categories.
     */
    static void handleCategoryList(SysItemIndex1Activity activity, JSONObject data) throws JSONException {
        JSONArray cg = data.getJSONArray("category");
        if (cg != null && cg.length() > 0) {
            LoginInfo mem = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo dbCache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_category_type_%d", mem.getMemberId()), (short) 8);
            if (dbCache == null) {
                dbCache = new ComponentCacheInfo();
                dbCache.setType((short) 8);
                dbCache.setKey(String.format(Config.locale, "sys_category_type_%d", mem.getMemberId()));
            }
            dbCache.setValue(data.toString());
            dbCache.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(dbCache);
        }
        if (cg != null && cg.length() > 0) {
            activity.categories.clear();
            for (int i = 0; i < cg.length(); i++) {
                HotCategory hotCategory = new HotCategory(cg.getJSONObject(i));
                activity.categories.add(hotCategory);
            }
        }
        activity.categoryLoaded = true;
    }

    /**
     * Each call builds a new popup with a fresh category listener bound to this activity.
     */
    static GridSelectPopup createGridSelectPopup(SysItemIndex1Activity activity) {
        GridSelectPopup popup = new GridSelectPopup(activity.thisActivity);
        popup.setSelectListener(new SysItemIndex1CategoryListener(activity));
        return popup;
    }

    /**
     * Restores categories from the cache written by handleCategoryList. A missing entry, a false
     * success flag or bad JSON leaves the list as it was, but an error partway through the loop
     * leaves it partly filled, because it is cleared first.
     */
    private void loadCachedCategories() {
        try {
            LoginInfo mem = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo dbCache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_category_type_%d", mem.getMemberId()), (short) 8);
            if (dbCache != null) {
                JSONObject jso = new JSONObject(dbCache.getValue());
                boolean success = jso.getBoolean("success");
                if (success) {
                    JSONArray cg = jso.getJSONArray("category");
                    categories.clear();
                    for (int i = 0; i < cg.length(); i++) {
                        HotCategory c = new HotCategory(cg.getJSONObject(i));
                        categories.add(c);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After this, the next loadNextPage requests page 1, which handleItemList treats as a fresh
     * list that rewrites the cache and clears the adapter.
     */
    static void resetPageIndex(SysItemIndex1Activity activity) {
        activity.pageIndex = 1;
    }

    /**
     * Releases the guard set in loadNextPage, so the next pull sends a new request.
     */
    static void clearLoadingFlag(SysItemIndex1Activity activity) {
        activity.loadingMore = false;
    }

    final void closeWithTransition() {
        thisActivity.finish();
        thisActivity.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    /**
     * Finishes with the slide-out transition without calling super.onBackPressed, the same as
     * closeWithTransition.
     */
    @Override
    public void onBackPressed() {
        thisActivity.finish();
        thisActivity.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    /**
     * When offline, only a toast is shown. Otherwise a non-cancelable progress dialog opens and
     * the product's item id is posted, with both the dialog and the product passed to the handler.
     */
    public final void submitItemAction(final Product container) {
        if (!networkHelper.isNetworkAvailable()) {
            ToastUtil.makeText(thisActivity, getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
        } else {
            DialogFragment f = ProgressDialogFragment.createBuilder(thisActivity, getSupportFragmentManager())
                    .setMessage(R.string.save_component)
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .show();
            RequestParams pms = new RequestParams();
            pms.put("itemid", String.valueOf(container.getItemId()));
            ApiClient.getInstance().addShopItem(pms, new SysItemIndex1AddToShopHandler(this, f, container));
        }
    }

    /**
     * The popup is created once and reused; each call reloads categories with categoryId marked as
     * selected.
     */
    public final void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new ListFilterPopup(thisActivity);
            sortPopup.setSelectListener(new SysItemIndex1BrandListener(this));
        }
        sortPopup.loadItemsWithSelection(categories, categoryId);
        // A popup that is already showing is dismissed and shown again, so repeated calls
        // re-anchor it under sortButton instead of closing it.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        sortPopup.setAnimationStyle(0);
        sortPopup.showAsDropDown(sortButton);
        sortPopup.update();
    }

    protected final void initViews() {
        emptyView.setVisibility(View.GONE);

        // Extras are applied in this order, so advUidExtra wins over the advUid clearing done for
        // a category or sort extra. With categoryIdExtra "12" and advUidExtra "a", advUid ends as
        // "a" and both slideMenu and categoryBar are hidden.
        if (!TextUtils.isEmpty(categoryIdExtra)) {
            categoryId = categoryIdExtra;
            advUid = "";
            slideMenu.setVisibility(View.GONE);
            this.categoryBar.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sortFieldExtra)) {
            sortField = sortFieldExtra;
            advUid = "";
        }
        if (!TextUtils.isEmpty(keywordExtra)) {
            keyword = keywordExtra;
        }
        if (!TextUtils.isEmpty(advUidExtra)) {
            advUid = advUidExtra;
            slideMenu.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(noticeExtra)) {
            messageLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(noticeExtra);
        }
        // The radio group is checked before its change listener is attached below, so this check
        // does not reach SysItemIndex1SortCheckListener. Without a sort extra, sortField becomes
        // "new" rather than the initial "default".
        if (TextUtils.isEmpty(sortFieldExtra)) {
            sortRadioGroup.check(R.id.radio_default);
            sortField = "new";
        } else {
            // A sort extra selects the radio whose tag equals it; if no radio has that tag, none
            // is checked, but sortField still takes the extra.
            View radio = sortRadioGroup.findViewWithTag(sortFieldExtra);
            if (radio != null) {
                sortRadioGroup.check(radio.getId());
            }
            sortField = sortFieldExtra;
        }
        messageLayout.setOnClickListener(new SysItemIndex1SearchClickListener(this));
        messageLayout.setOnTouchListener(new SysItemIndex1TouchListener(this));
        bannerView.setOnItemSelectListener(new SysItemIndex1ItemSelectListener(this));
        defaultRadio.setOnClickListener(new SysItemIndex1PriceSortListener(this));
        sortRadioGroup.setOnCheckedChangeListener(new SysItemIndex1SortCheckListener(this));
        scrollTopButton.setOnClickListener(new SysItemIndex1PopupClickListener(this));

        // Starts with pulling from the start only; handleItemList enables pulling from the end
        // once a full page arrives.
        refreshGridView.setAdapter(itemAdapter);
        refreshGridView.setMode(Mode.PULL_FROM_START);
        refreshGridView.demo();
        refreshGridView.setOnItemClickListener(this);
        refreshGridView.setOnRefreshListener(new SysItemIndex1RefreshListener(this));

        // Read and show from cache
        try {
            LoginInfo mem = MainApplication.getInstance().getUserInfo();
            // Each cache block has its own try, so a failure in one still lets the later ones run.
            ComponentCacheInfo dbCache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_adv_type_%d", mem.getMemberId()), (short) 9);
            if (dbCache != null) {
                JSONObject jso = new JSONObject(dbCache.getValue());
                boolean success = jso.getBoolean("success");
                if (success) {
                    JSONArray category = jso.getJSONArray("advarray");
                    advertisements.clear();
                    for (int i = 0; i < category.length(); i++) {
                        Category c = new Category(category.getJSONObject(i));
                        advertisements.add(c);
                    }
                    this.slideMenu.setItems(advertisements);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadCachedCategories();

        // Read and show from cache
        try {
            LoginInfo mem = MainApplication.getInstance().getUserInfo();
            // Replays the cached page with updateCache false while pageIndex is still 1, so the
            // adapter is not cleared and, for a non-empty cache, pageIndex becomes 2.
            ComponentCacheInfo dbCache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_list_%d", mem.getMemberId()), (short) 5);
            if (dbCache != null) {
                JSONObject jso = new JSONObject(dbCache.getValue());
                boolean success = jso.getBoolean("success");
                if (success) {
                    // Present only if the stored JSON carried it; a value that fails to parse
                    // falls back to the current time.
                    if (jso.has("lastRefreshTime")) {
                        lastRefreshTime = FormatUtil.parseDate(jso.getString("lastRefreshTime"), "yyyy-MM-dd HH:mm:ss");
                        if (lastRefreshTime == null) {
                            lastRefreshTime = new Date();
                        }
                    }
                    handleItemList(jso, false);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The hint view and its click listener are set up only while CorePrefs.isHelpSysitem is
        // false.
        if (!networkHelper.isHelpSysitem()) {
            loginHintView.setVisibility(View.VISIBLE);
            loginHintView.setOnClickListener(new SysItemIndex1HideClickListener(this));
        }
    }

    public void refreshList() {
        refreshGridView.setMode(Mode.PULL_FROM_START);
        refreshGridView.setRefreshing();
    }

    public final void loadNextPage() {
        // While a request is pending, the pull gesture is ended via onRefreshComplete() and no second request is
        // sent. loadingMore is reset through clearLoadingFlag.
        if (loadingMore) {
            refreshGridView.onRefreshComplete();
        } else if (!networkHelper.isNetworkAvailable()) {
            ToastUtil.makeText(thisActivity, getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
            refreshGridView.onRefreshComplete();
        } else {
            // On a first load with defaults, the request carries pageindex "1", pagesize "20", the
            // sortField set by initViews, categoryid "0" and a millisecond timestamp; loadcategory
            // "true" is added until categoryLoaded is set.
            emptyView.setVisibility(View.GONE);
            loadingMore = true;
            RequestParams pms = new RequestParams();
            pms.put("pageindex", String.valueOf(pageIndex));
            pms.put("pagesize", String.valueOf(pageSize));
            pms.put("sortfield", sortField);
            pms.put("advuid", advUid);
            pms.put("categoryid", categoryId);
            pms.put("timestamp", String.valueOf(System.currentTimeMillis()));
            pms.put("keyword", keyword);
            if (!categoryLoaded) {
                pms.put("loadcategory", "true");
            }
            ApiClient.getInstance().listSysItems(pms, new SysItemIndex1LoadHandler(this));
        }
    }

    /**
     * Runs on both focus gain and loss, since flag is not checked.
     */
    @Override
    public void onWindowFocusChanged(boolean flag) {
        super.onWindowFocusChanged(flag);
        // With a sort extra, each focus change re-checks the matching radio, now with its change
        // listener attached, and no automatic refresh is made; an unrecognised or empty extra
        // checks nothing.
        if (sortFieldExtra != null) {
            if (sortFieldExtra.equals("new")) {
                sortRadioGroup.check(R.id.radio_default);
            } else if (sortFieldExtra.equals("volume")) {
                sortRadioGroup.check(R.id.radio_volume);
            } else if (sortFieldExtra.equals("commrate")) {
                sortRadioGroup.check(R.id.radio_reduce);
            }
            pendingRefresh = false;
        } else {
            // Without a sort extra, the first focus change starts one refresh, and clearing
            // pendingRefresh keeps later changes from repeating it.
            if (pendingRefresh) {
                refreshList();
                pendingRefresh = false;
            }
        }
    }

    public void hideSoftInput(View window) {
        inputMethodManager.hideSoftInputFromWindow(window.getWindowToken(), 0);
    }

    /**
     * selectedItem holds the last tapped product; loadingDialog is only dismissed, in onPause,
     * within this class.
     */
    Product selectedItem;
    GridSelectPopup loadingDialog;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View vview, int position, long id) {
        if (position >= 0) {
            hideSoftInput(vview);
            selectedItem = itemAdapter.getItem(position);
            if (itemPopup == null) {
                itemPopup = new GoodsDetailPopup(thisActivity);
            }
            // A tap while the popup is showing only closes it; the next tap binds the newly tapped
            // product and shows the popup at the bottom.
            if (itemPopup.isShowing()) {
                itemPopup.dismiss();
            } else {
                itemPopup.bindProduct(selectedItem);
                itemPopup.setListener(new SysItemIndex1ProductActionListener(this));
                itemPopup.showAtLocation(vview, Gravity.BOTTOM, 0, 0);
                itemPopup.update();
            }
        }
    }

    @Override
    protected void onPause() {
        // Any open popups are closed before the activity pauses.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (itemPopup != null) {
            itemPopup.dismiss();
        }
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(sysItemPageName);
        com.umeng.analytics.MobclickAgent.onPause(thisActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(sysItemPageName);
        com.umeng.analytics.MobclickAgent.onResume(thisActivity);
    }
}
