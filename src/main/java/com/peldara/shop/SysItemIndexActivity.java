/*
 * Shows a paged, sortable grid of products, filtered by category, advertisement group or keyword
 * taken from intent extras, and lets the user add a product to their shop. initContent applies the
 * extras and wires the listeners. It then fills the grid, categories and advertisements from the
 * per-member component cache, so content shows before the network answers. loadNextPage requests
 * one page using pageIndex and the current filters, and the static onItemsResponse,
 * onCategoriesLoaded and onAdvertisementsLoaded write fresh responses back into that cache and
 * update the views. The loading flag, cleared by finishLoading, keeps at most one list request in
 * flight.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.component.CategoryPopup;
import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.component.ProductGridPopup;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.cache.DaoAccessor;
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

public class SysItemIndexActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    private final String pageName = "SysItemListPage";

    /**
     * Sent as categoryid in each list request. initContent replaces it with the categoryid extra,
     * and it is matched against category ids to pick the banner selection.
     */
    String selectedCategoryId = "0";

    /**
     * Sent as sortfield; initContent always overwrites this default with "new" or with the
     * sortfield extra.
     */
    String currentSortField = "default";

    public PullToRefreshGridView pullListView;

    Date lastRefreshTime = new Date();

    /**
     * The 1-based page requested next. It is advanced only when a response adds at least one
     * product not already in the adapter.
     */
    int pageIndex = 1;

    /**
     * A response with exactly this many rows is taken to mean that more pages may follow.
     */
    private int pageSize = 20;

    SysItemIndexActivity activity;

    public SlideMenu slideMenu;

    public TextView titleText;

    public RadioGroup sortRadioGroup;

    public ImageButton scrollTopButton;

    public View loginHintView;

    public View emptyView;

    public SlideView bannerView;

    public RadioButton priceRadio;

    public LinearLayout headerBar;

    public ImageButton backButton;

    public Button advButton;

    public String categoryIdExtra;

    public String keywordExtra;

    public String advUidExtra;

    public String noticeExtra;

    public String sortFieldExtra;

    /**
     * Makes the first gain of window focus start a refresh; it is cleared afterwards so later
     * focus changes do not.
     */
    private boolean needsRefresh = true;

    /**
     * Stays true only when none of the category, keyword, advertisement or title extras is set; a
     * sortfield extra alone leaves it true. It decides whether loginHintView is shown.
     */
    private boolean isDefaultList = true;

    /**
     * Set by loadNextPage and cleared by finishLoading; while it is true, further list requests
     * are dropped.
     */
    boolean loading = false;

    CorePrefs session;

    private CategoryPopup advPopup;

    private ProductGridPopup categoryPopup;

    private GoodsDetailPopup itemPopup;

    protected QuickAdapter<Product> adapter;

    public InputMethodManager inputMethodManager;

    /**
     * Set once categories or advertisements arrive from the server; until then list requests also
     * send loadcategory.
     */
    boolean categoriesLoaded = false;

    Product selectedItem;

    ArrayList<HotCategory> categories = new ArrayList<HotCategory>();

    ArrayList<Category> advertisements = new ArrayList<Category>();

    private String searchKeyword = "";

    /**
     * Sent as advuid. It stays null until an extra, the cache or the advertisement response sets
     * it.
     */
    String currentAdvUid = null;

    static void onItemsResponse(SysItemIndexActivity activity, JSONObject result) throws JSONException {
        activity.onItemsLoaded(result, true);
    }

    /**
     * Handles one page of list data, either from the server (cacheIt true) or replayed from the
     * cache (cacheIt false). A missing "data" key throws JSONException to the caller.
     */
    final void onItemsLoaded(JSONObject result, boolean cacheIt) throws JSONException {
        JSONArray data = result.getJSONArray("data");
        if (data != null && data.length() > 0) {
            // Only a fresh first page is stored and replaces the grid. Later pages append, and a
            // cached replay is not written back.
            if (cacheIt && pageIndex == 1) {
                LoginInfo session = MainApplication.getInstance().getUserInfo();
                ComponentCacheInfo info = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_list_%d", session.getMemberId()), (short) 5);

                if (info == null) {
                    info = new ComponentCacheInfo();
                    info.setType((short) 5);
                    info.setKey(String.format(Config.locale, "sys_item_list_%d", session.getMemberId()));
                }
                info.setValue(result.toString());
                info.setUpdateTime(new Date());

                DaoAccessor.insertComponentCache(info);

                adapter.clear();
            }
            // Products the adapter already contains are skipped, so an overlapping page does not
            // duplicate rows.
            List<Product> listData = new ArrayList<Product>();
            for (int i = 0; i < data.length(); ++i) {
                JSONObject jsonObject = data.getJSONObject(i);
                Product product = new Product(jsonObject);
                if (!adapter.contains(product)) {
                    listData.add(product);
                }
            }
            if (pageIndex == 1) {
                lastRefreshTime = new Date();
            }
            // If every row was a duplicate, pageIndex is not advanced, and the next request asks
            // for the same page again.
            if (listData.size() > 0) {
                ++pageIndex;
                adapter.addAll(listData);
            }
            // With pageSize 20, a full page of 20 passes Mode.BOTH; a shorter page, e.g. 13 rows,
            // passes Mode.PULL_FROM_START only.
            if (data.length() == pageSize) {
                pullListView.setMode(Mode.BOTH);
            } else {
                pullListView.setMode(Mode.PULL_FROM_START);
            }
        } else {
            // With no rows, loading from the end is disabled. On the first page the grid is
            // emptied and emptyView is shown; an empty later page keeps the rows already there.
            pullListView.setMode(Mode.PULL_FROM_START);
            if (pageIndex == 1) {
                adapter.clear();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Caches the advertisement menu from a server response and selects the current entry
    static void onAdvertisementsLoaded(SysItemIndexActivity activity, JSONObject result) throws JSONException {
        // The whole response is cached under a member-scoped key of type 9, the same entry
        // initContent reads back.
        JSONArray advLists = result.getJSONArray("advarray");
        if (advLists != null && advLists.length() > 0) {
            LoginInfo session = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo info = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_adv_type_%d", session.getMemberId()), (short) 9);
            if (info == null) {
                info = new ComponentCacheInfo();
                info.setType((short) 9);
                info.setKey(String.format(Config.locale, "sys_adv_type_%d", session.getMemberId()));
            }
            info.setValue(result.toString());
            info.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(info);
        }
        if (advLists != null && advLists.length() > 0) {
            // An empty or absent list keeps the advertisements loaded earlier instead of clearing
            // them.
            activity.advertisements.clear();
            for (int i = 0; i < advLists.length(); i++) {
                System.out.println(advLists.getJSONObject(i).toString());
                Category category = new Category(advLists.getJSONObject(i));
                activity.advertisements.add(category);
            }
        }
        // Set even when the list was empty, so later list requests stop sending loadcategory.
        activity.categoriesLoaded = true;
        if (activity.advUidExtra == null) {
            // With no advertisements, the uid falls back to an empty string.
            Category advMenu = activity.advertisements.isEmpty() ? null : activity.advertisements.get(0);
            if (advMenu != null) {
                activity.currentAdvUid = advMenu.getId();
                activity.advButton.setText(advMenu.getName());
            } else {
                activity.currentAdvUid = "";
            }
        } else {
            // An advuid extra always wins. The button label changes only if an advertisement with
            // that id is present; otherwise it keeps its current text.
            activity.currentAdvUid = activity.advUidExtra;
            for (Category item : activity.advertisements) {
                if (activity.currentAdvUid != null && !"".equals(activity.currentAdvUid) && item != null && item.getId().equals(activity.currentAdvUid)) {
                    activity.advButton.setText(item.getName());
                }
            }
        }
    }

    // Caches the category list from a server response and selects the current category
    static void onCategoriesLoaded(SysItemIndexActivity activity, JSONObject result) throws JSONException {
        JSONArray categoriesList = result.getJSONArray("category");
        if (categoriesList != null && categoriesList.length() > 0) {
            LoginInfo session = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo info = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_category_type_%d", session.getMemberId()), (short) 8);
            if (info == null) {
                info = new ComponentCacheInfo();
                info.setType((short) 8);
                info.setKey(String.format(Config.locale, "sys_category_type_%d", session.getMemberId()));
            }
            info.setValue(result.toString());
            info.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(info);
        }
        // As with advertisements, an empty response leaves the previous categories in place.
        if (categoriesList != null && categoriesList.length() > 0) {
            activity.categories.clear();
            for (int i = 0; i < categoriesList.length(); i++) {
                HotCategory category = new HotCategory(categoriesList.getJSONObject(i));
                activity.categories.add(category);
            }
        }
        activity.categoriesLoaded = true;
        activity.slideMenu.setCategories(activity.categories);
        // Selects the banner entry whose id equals selectedCategoryId; for example, ids [0, 12,
        // 34] with selection "12" select index 1. With no match, the banner selection is left as
        // it was.
        for (HotCategory item : activity.categories) {
            if (activity.selectedCategoryId != null && !"".equals(activity.selectedCategoryId) && item != null && item.getId().equals(activity.selectedCategoryId)) {
                activity.bannerView.setSelectedIndex(activity.categories.indexOf(item));
            }
        }
        // A null or empty selection falls back to the first banner entry.
        if (activity.selectedCategoryId == null || "".equals(activity.selectedCategoryId)) {
            activity.bannerView.setSelectedIndex(0);
        }
    }

    /**
     * Makes the next loadNextPage fetch page 1, whose response then clears the grid in
     * onItemsLoaded.
     */
    static void resetPageIndex(SysItemIndexActivity activity) {
        activity.pageIndex = 1;
    }

    /**
     * Rebuilds categories from the response cached by onCategoriesLoaded, applying the same banner
     * selection rules, and only when the stored "success" is true. Any failure, such as no cache
     * entry or bad JSON, is printed and ignored so initContent carries on.
     */
    private void loadCachedCategories() {
        try {
            LoginInfo session = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo info = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_category_type_%d", session.getMemberId()), (short) 8);
            if (info != null) {
                JSONObject result = new JSONObject(info.getValue());
                boolean success = result.getBoolean("success");
                if (success) {
                    JSONArray categoriesList = result.getJSONArray("category");
                    categories.clear();
                    for (int i = 0; i < categoriesList.length(); i++) {
                        JSONObject item = categoriesList.getJSONObject(i);
                        HotCategory category = new HotCategory(item);
                        categories.add(category);
                    }

                    slideMenu.setCategories(categories);

                    for (HotCategory item : categories) {
                        if (selectedCategoryId != null && !"".equals(selectedCategoryId) && item != null && item.getId().equals(selectedCategoryId)) {
                            bannerView.setSelectedIndex(categories.indexOf(item));
                        }
                    }

                    if (selectedCategoryId == null || "".equals(selectedCategoryId)) {
                        bannerView.setSelectedIndex(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the guard set by loadNextPage so the next request can be sent.
     */
    static void finishLoading(SysItemIndexActivity activity) {
        activity.loading = false;
    }

    /**
     * Finishes with the same transition pair that onBackPressed uses.
     */
    final void exit() {
        activity.finish();
        activity.overridePendingTransition(2130968587, 2130968588);
    }

    public final void submitItem(Product item) {
        // With no network, a toast is shown and nothing is sent.
        if (!session.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(2131034434), Toast.LENGTH_SHORT).show();
        } else {
            // Neither back nor a touch outside can cancel the progress dialog; it is handed to the
            // response handler together with the item.
            DialogFragment dialog = ProgressDialogFragment.createBuilder(activity,
                    getSupportFragmentManager()).setMessage(2131034288).setCancelable(false).setCancelableOnTouchOutside(false).show();

            RequestParams params = new RequestParams();
            params.put("itemid", String.valueOf(item.getItemId()));
            params.put("item_json", item.toString());
            ApiClient.getInstance().addShopItem(params, new SysItemIndexAddToShopHandler(this, dialog, item));
        }
    }

    public final void showAdvPopup() {
        // Created once and reused; the items and the current selection are reloaded on every call.
        if (advPopup == null) {
            CategoryPopup popup = new CategoryPopup(activity);
            popup.setCallback(new SysItemIndexShopListener(this));
            advPopup = popup;
        }
        advPopup.setItems(advertisements, currentAdvUid);
        // A popup that is already showing is dismissed and shown again, so each call leaves it
        // open under backButton.
        if (advPopup.isShowing()) {
            advPopup.dismiss();
        }
        advPopup.setAnimationStyle(0);
        advPopup.showAsDropDown(backButton);
        advPopup.update();
    }

    public final void showCategoryPopup() {
        if (categoryPopup == null) {
            ProductGridPopup popup = new ProductGridPopup(activity);
            popup.setSelectListener(new SysItemIndexBrandListener(this));
            categoryPopup = popup;
        }
        // Same reuse pattern as showAdvPopup, with the category list as items.
        categoryPopup.loadItems(categories);
        if (categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
        categoryPopup.setAnimationStyle(0);
        categoryPopup.showAsDropDown(backButton);
        categoryPopup.update();
    }

    /**
     * Uses adapter and session, which onCreate creates, and the bound view fields, so it must run
     * after both are in place.
     */
    protected final void initContent() {
        emptyView.setVisibility(View.GONE);
        // Extras are applied in order, so later ones win. Sortfield and categoryid clear
        // currentAdvUid, but a following advuid sets it again: categoryid "12" with advuid "7"
        // ends with selectedCategoryId "12" and currentAdvUid "7".
        if (!TextUtils.isEmpty(categoryIdExtra)) {
            selectedCategoryId = categoryIdExtra;
            currentAdvUid = null;
            slideMenu.setVisibility(View.GONE);
            advButton.setVisibility(View.GONE);
            isDefaultList = false;
        }
        if (!TextUtils.isEmpty(sortFieldExtra)) {
            currentSortField = sortFieldExtra;
            currentAdvUid = null;
        }
        if (!TextUtils.isEmpty(keywordExtra)) {
            searchKeyword = keywordExtra;
            isDefaultList = false;
        }
        if (!TextUtils.isEmpty(advUidExtra)) {
            currentAdvUid = advUidExtra;
            slideMenu.setVisibility(View.GONE);
            isDefaultList = false;
        }
        if (!TextUtils.isEmpty(noticeExtra)) {
            headerBar.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(noticeExtra);
            isDefaultList = false;
        }
        // Without a sortfield extra, the newest-first radio is checked and "new" is used.
        // Otherwise the radio whose tag equals the extra is checked if one exists, and the extra
        // is used as sent.
        if (TextUtils.isEmpty(sortFieldExtra)) {
            sortRadioGroup.check(R.id.sort_created);
            currentSortField = "new";
        } else {
            View button = sortRadioGroup.findViewWithTag(sortFieldExtra);
            if (button != null) {
                sortRadioGroup.check(button.getId());
            }
            currentSortField = sortFieldExtra;
        }

        headerBar.setOnClickListener(new SysItemIndexSearchClickListener(this));
        headerBar.setOnTouchListener(new SysItemIndexTouchListener(this));
        bannerView.setOnItemSelectListener(new IndexCategoryListener(this));
        priceRadio.setOnClickListener(new IndexPriceSortListener(this));
        sortRadioGroup.setOnCheckedChangeListener(new IndexSortGroupListener(this));
        pullListView.setAdapter(adapter);
        // Starts with pull-from-start only; onItemsLoaded enables loading from the end once a full
        // page arrives.
        pullListView.setMode(Mode.PULL_FROM_START);
        pullListView.demo();
        pullListView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(new IndexRefreshListener(this));

        //load cached advertisements
        try {
            // Restores advertisements from the cache; if there is no advuid extra, the first
            // cached entry becomes current. Any exception is printed and this step is skipped.
            LoginInfo session = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo info = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_adv_type_%d", session.getMemberId()), (short) 9);
            if (info != null) {
                JSONObject result = new JSONObject(info.getValue());
                boolean success = result.getBoolean("success");
                if (success) {
                    JSONArray advLists = result.getJSONArray("advarray");
                    advertisements.clear();
                    for (int i = 0; i < advLists.length(); i++) {
                        JSONObject item = advLists.getJSONObject(i);
                        Category category = new Category(item);
                        advertisements.add(category);
                    }
                    if (advUidExtra == null) {
                        Category advMenu = advertisements.get(0);
                        if (advMenu != null) {
                            currentAdvUid = advMenu.getId();
                            advButton.setText(advMenu.getName());
                        } else {
                            currentAdvUid = "";
                        }
                    } else {
                        currentAdvUid = advUidExtra;
                        for (Category item : advertisements) {
                            if (currentAdvUid != null && !"".equals(currentAdvUid) && item != null && item.getId().equals(currentAdvUid)) {
                                advButton.setText(item.getName());
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadCachedCategories();

        //load cached items
        try {
            LoginInfo session = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo info = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_list_%d", session.getMemberId()), (short) 5);
            if (info != null) {
                JSONObject result = new JSONObject(info.getValue());
                boolean success = result.getBoolean("success");
                if (success) {
                    // The stored timestamp is parsed as yyyy-MM-dd HH:mm:ss, and a null parse
                    // result falls back to the current time.
                    if (result.has("lastRefreshTime")) {
                        lastRefreshTime = FormatUtil.parseDate(result.getString("lastRefreshTime"), "yyyy-MM-dd HH:mm:ss");
                        if (lastRefreshTime == null) {
                            lastRefreshTime = new Date();
                        }
                    }
                    // cacheIt false keeps the replay from being written back. The replay still
                    // advances pageIndex: 20 cached new rows leave it at 2.
                    onItemsLoaded(result, false);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The hint is shown only on the unfiltered list, and only while the session's help flag
        // for this page is unset.
        if (isDefaultList && !session.isHelpSysitem()) {
            loginHintView.setVisibility(View.VISIBLE);
            loginHintView.setOnClickListener(new IndexFilterCloseListener(this));
        }
    }

    public void refreshList() {
        // The mode is reset so that only the top indicator is used, and setRefreshing then starts
        // a refresh from the top.
        pullListView.setMode(Mode.PULL_FROM_START);
        pullListView.setRefreshing();
    }

    public final void loadNextPage() {
        // A request is already in flight, so the refresh indicator is closed and no second request
        // is sent.
        if (loading) {
            pullListView.onRefreshComplete();
            return;
        }
        if (!session.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(2131034434), Toast.LENGTH_SHORT).show();
            pullListView.onRefreshComplete();
            return;
        }
        emptyView.setVisibility(View.GONE);

        // Set before the asynchronous call; finishLoading clears it.
        loading = true;
        RequestParams params = new RequestParams();
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("sortfield", currentSortField);
        // May be null here, for example when a categoryid extra cleared it and no advuid extra was
        // given.
        params.put("advuid", currentAdvUid);
        params.put("categoryid", selectedCategoryId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("keyword", searchKeyword);
        // Asks the server to include category data until a category or advertisement response has
        // arrived.
        if (!categoriesLoaded) {
            params.put("loadcategory", "true");
        }
        ApiClient.getInstance().listSysItems(params, new IndexListResponseHandler(this));
    }

    public void hideSoftInput(View v) {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        activity.finish();
        activity.overridePendingTransition(2130968587, 2130968588);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity refers to this instance, and the other methods use it as their Context.
        activity = this;
        session = CorePrefs.getInstance(this);
        // Registered here and removed again in onDestroy.
        ActivityStack.add(this);
        adapter = new SysItemIndexAdapter(this, activity);
    }

    @Override
    protected void onDestroy() {
        // Only categoryPopup is dismissed here; advPopup and itemPopup are dismissed in onPause.
        if (categoryPopup != null) {
            categoryPopup.dismiss();
        }
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < 0) {
            return;
        }

        hideSoftInput(view);

        selectedItem = adapter.getItem(position);
        if (itemPopup == null) {
            itemPopup = new GoodsDetailPopup(activity);
        }
        // A tap while the detail popup is open only closes it; the next tap opens it for the
        // tapped product.
        if (itemPopup.isShowing()) {
            itemPopup.dismiss();
        } else {
            itemPopup.bindProduct(selectedItem);
            itemPopup.setListener(new SysItemIndexProductActionListener(this));
            itemPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            itemPopup.update();
        }
    }

    @Override
    protected void onPause() {
        if (advPopup != null) {
            advPopup.dismiss();
        }

        if (itemPopup != null) {
            itemPopup.dismiss();
        }
        super.onPause();
        // The analytics page end uses the same pageName as the page start in onResume, so the two
        // calls pair up.
        com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
        com.umeng.analytics.MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(pageName);
        com.umeng.analytics.MobclickAgent.onResume(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Re-checks the radio for the three known sort values on every focus change; any other
        // value leaves the group as initContent set it.
        if (sortFieldExtra != null) {
            if (sortFieldExtra.equals("new")) sortRadioGroup.check(R.id.sort_created);
            else if (sortFieldExtra.equals("volume")) sortRadioGroup.check(R.id.sort_sales);
            else if (sortFieldExtra.equals("commrate")) sortRadioGroup.check(R.id.sort_commission);
        }

        // Only the first focus gain triggers a refresh; after that, needsRefresh stays false.
        if (needsRefresh) {
            refreshList();
            needsRefresh = false;
        }
    }

}
