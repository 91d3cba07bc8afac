/*
 * A paged product list screen: the user can filter it by category tab, advertisement type, sort
 * order and search keyword, and can submit a product to the server. initViews copies the launch
 * parameters into the selection fields and attaches the listeners. It then restores advertisement
 * types, categories and the first page from the per-member component cache and starts a pull
 * refresh. loadMore sends the current page index, sort key, advertisement uid, category id and
 * keyword to ApiClient. handleItemList, handleAdvList and handleCategoryList parse response JSON,
 * and they write non-empty results back to the cache. initViews needs the view fields bound and
 * itemAdapter created first, and every filter change resets pageIndex to 1 before loading again.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.component.CategoryPopup;
import com.peldara.dt.component.FootprintPopupWindow;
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
import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.ItemClickListener;
import com.peldara.dt.view.RefreshListener;
import com.peldara.dt.view.SlideMenu;
import com.peldara.dt.view.SlideView;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCIndexActivity extends FragmentActivity {
    /**
     * Page name reported to MobclickAgent when the page starts in onResume and ends in onPause.
     */
    private final static String pageName = "BCItemListPage";
    /**
     * Created in onCreate; its contains check lets handleItemList skip products that are already
     * listed.
     */
    protected QuickAdapter<Product> itemAdapter;
    private CategoryPopup advPopup;
    private ProductGridPopup categoryPopup;
    private FootprintPopupWindow sortPopup;
    
    public ImageButton backButton;
    
    public XListView itemListView;
    
    public SlideMenu categoryMenu;

    public SlideView categoryTabs;
    
    public ImageButton searchButton;
    
    public RadioGroup sortGroup;
    
    public RadioButton filterRadio;
    
    public TextView keywordEdit;
    
    public Button advButton;
    
    public View bottomBar;
    
    public TextView tipView;
    
    public View loadingView;
    
    /**
     * Launch parameters from title down to advUid start as null; initViews copies the non-empty
     * ones into the selection fields below.
     */
    public String title;
    public String sortField;
    public String keyword;
    public String categoryId;
    public String advUid;
    /**
     * Defaults to "" so the equals call in closeActivity has a string to compare when no notify
     * type was passed.
     */
    public String notifyType = "";
    

    public InputMethodManager inputManager;
    BCIndexActivity activity;

    /**
     * Set from the cached JSON in initViews and replaced with the current time whenever a server
     * first page arrives in handleItemList.
     */
    Date lastRefreshTime = new Date();
    /**
     * One-based number of the next page to request; handleItemList advances it after each
     * non-empty page, and every filter change sets it back to 1.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    String searchFlag = "2";
    /**
     * While set, loadMore returns at once, so at most one list request is started at a time.
     */
    boolean loading = false;
    /**
     * Until handleAdvList or handleCategoryList sets this, loadMore adds loadcategory=true to the
     * request.
     */
    boolean categoryLoaded = false;
    
    ArrayList<HotCategory> categories = new ArrayList<HotCategory>();
    ArrayList<Category> advList = new ArrayList<Category>();
    
    /**
     * "0" means no concrete category; choosing the negative "all" tab resets it to "0".
     */
    String selectedCategoryId = "0";
    private String searchKeyword = "";
    String sortType = "default";
    /**
     * Sent as advuid; filter changes reset it to null, and it becomes "" when an advertisement
     * list is loaded but empty.
     */
    String selectedAdvUid = null;
    
    private CorePrefs userSession;
    
    
    /**
     * Must run after the view fields are bound and itemAdapter exists, because every step below
     * dereferences them.
     */
    protected final void initViews() {
        loadingView.setVisibility(View.GONE);
        // A launch category fixes the filter, so the category menu and the advertisement selector
        // are hidden.
        if (!TextUtils.isEmpty(categoryId)) {
            selectedCategoryId = categoryId;
            selectedAdvUid = null;
            categoryMenu.setVisibility(View.GONE);
            advButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sortField)) {
            sortType = sortField;
            selectedAdvUid = null;
        }
        if (!TextUtils.isEmpty(keyword)) {
            searchKeyword = keyword;
            keywordEdit.setText(searchKeyword);
        }
        if(!TextUtils.isEmpty(advUid)) {
        	selectedAdvUid = advUid;
            categoryMenu.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(title)){
        	keywordEdit.setVisibility(View.GONE);
        	tipView.setVisibility(View.VISIBLE);
        	tipView.setText(title);
        }
        // With no launch sort, the commission-rate button is checked and sortType is "commrate";
        // otherwise the button tagged with sortField is checked if one exists, and sortType takes
        // sortField either way. The group's change listener is attached below, so these check
        // calls do not start a load.
        if (TextUtils.isEmpty(sortField)) {
            sortGroup.check(R.id.sortCommRate);
            sortType = "commrate";
        } else {
            View btn = sortGroup.findViewWithTag(sortField);
            if (btn != null) {
                sortGroup.check(btn.getId());
            }
            sortType = sortField;
        }
        
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(keywordEdit.getText())) {
                        searchKeyword = "";
                        ToastUtil.makeText(activity, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    searchKeyword = keywordEdit.getText().toString().trim();
                    pageIndex = 1;
                    selectedCategoryId = "0";
                    selectedAdvUid = null;
                    advButton.setText("请选择");
                    categoryTabs.setSelectedIndex(-1);
                    categoryMenu.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.VISIBLE);
                    advButton.setVisibility(View.VISIBLE);
                    itemAdapter.clear();
                    loadingView.setVisibility(View.GONE);
                    loadMore();
                    hideSoftInput(v);
                    
                    return true;
                }
                return false;
            }
        });
        // A negative position is the "all categories" choice: it shows the full menu, hides the
        // bottom bar and the advertisement button, and returns without loading; any other position
        // takes that category's id and reloads from page 1.
        categoryTabs.setOnItemSelectListener(new ItemClickListener() {
            
            @Override
            public void onItemClick(int position) {
                if (position < 0) {
                    //显示全部分类导航菜单
                    categoryMenu.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.GONE);
                    advButton.setVisibility(View.GONE);
                    selectedCategoryId = "0";
                    return;
                }
                //根据当前选择的tab显示对应子分类
                selectedCategoryId = categories.get(position).getId();
                selectedAdvUid = null;
                pageIndex = 1;
                advButton.setText("请选择");
                pageIndex = 1;
                itemAdapter.clear();
                loadingView.setVisibility(View.GONE);
                loadMore();
            }
        });
        
        filterRadio.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	showSortPopup();
            }
        });
        // Maps the checked button to the server sort key, for example sortPrice gives "pricelh";
        // an unknown id returns without clearing or reloading.
        sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String tag = "";
                switch (checkedId){
                case R.id.sortCommRate:
                    tag = "commrate";
                    break;
                case R.id.sortPrice:
                    tag = "pricelh";
                    break;
                case R.id.sortRank:
                    tag = "rankse";
                    break;
                case R.id.sortSales:
                    tag = "saleda";
                    break;
                    default:
                    return;
                }
                selectedAdvUid = null;
                advButton.setText("请选择");
                sortType = tag;
                pageIndex = 1;
                itemAdapter.clear();
                loadingView.setVisibility(View.GONE);
                loadMore();
            }
        });
        
        // Load-more starts off and is turned on by handleItemList only after a full first page.
        itemListView.setAdapter(itemAdapter);
        itemListView.setPullRefreshEnable(true);
        itemListView.setPullLoadEnable(false);
        itemListView.setListViewListener(new IndexCallback(this));
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and done keyboard actions run a new search; empty text only shows a
                // toast, and the action is still consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(keywordEdit.getText())) {
                        searchKeyword = "";
                        ToastUtil.makeText(activity, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // A new keyword drops the category and advertisement filters and hides the
                    // menu, the bottom bar and the advertisement button before reloading from page
                    // 1.
                    searchKeyword = keywordEdit.getText().toString().trim();
                    pageIndex = 1;
                    itemListView.setPullLoadEnable(false);
                    selectedCategoryId = "0";
                    selectedAdvUid = null;
                    advButton.setText("请选择");
                    categoryTabs.setSelectedIndex(-1);
                    categoryMenu.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    advButton.setVisibility(View.GONE);
                    itemAdapter.clear();
                    loadingView.setVisibility(View.GONE);
                    loadMore();
                    hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });
        //首先加载广告类型缓存
        try {
            LoginInfo user = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "bc_adv_type_%d", user.getMemberId()), (short)12);
            if (cache != null) {
                JSONObject json = new JSONObject(cache.getValue());
                if (json.getBoolean("success")) {
                    JSONArray arr = json.getJSONArray("advarray");
                    advList.clear();
                    for(int i =0; i < arr.length();i++) {
                    	Category adv = new Category(arr.getJSONObject(i));
                        advList.add(adv);
                    }
                    // Without a launch advUid the first advertisement type is chosen, or "" when
                    // the list is empty; with one, the button shows the name of the matching
                    // entry.
                    if(advUid == null) {
                    	Category adv = advList.isEmpty() ? null : advList.get(0);
                    	if(adv != null) {
                    		selectedAdvUid = adv.getId();
                            advButton.setText(adv.getName());
                    	} else {
                            selectedAdvUid = "";
                            
                    	}
                    } else {
                        selectedAdvUid = advUid;
                        for(Category item : advList) {
                        	if(selectedAdvUid != null && !"".equals(selectedAdvUid) && item != null && item.getId().equals(selectedAdvUid)) {
                        		advButton.setText(item.getName());
                        	}
                        }
                    }
                }
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        //加载分类信息
        loadCategoryCache();
        // The first page is cached under "bc_item_list_<memberId>" with type 10; passing
        // fromServer false keeps handleItemList from writing it back or resetting lastRefreshTime.
        try {
            LoginInfo user = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "bc_item_list_%d", user.getMemberId()), (short)10);
            if (cache != null) {
                JSONObject json = new JSONObject(cache.getValue());
                if (json.getBoolean("success")) {
                    if (json.has("lastRefreshTime")) {
                        // An unparseable stored time falls back to the current time rather than
                        // leaving the field null.
                        lastRefreshTime = FormatUtil.parseDate(json.getString("lastRefreshTime"), "yyyy-MM-dd HH:mm:ss");
                        if (lastRefreshTime == null) lastRefreshTime = new Date();
                    }
                    handleItemList(json, false);
                    itemAdapter.notifyDataSetChanged();
                   
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // When no concrete category is selected, the first tab is marked and its id is used; with
        // no categories cached, the id stays as it was, for example "0".
        if (selectedCategoryId == null || "".equals(selectedCategoryId) || "0".equals(selectedCategoryId)) {
            categoryTabs.setSelectedIndex(0);
            if (!categories.isEmpty()) {
                selectedCategoryId = categories.get(0).getId();
            }
        }
        
        itemListView.startRefresh();
    }

    /**
     * When launched with notify_type "bc", the main tab screen is started before this one
     * finishes, so the user lands there; both paths play the slide-out animation.
     */
    final void closeActivity() {
        if (notifyType.equals("bc")) {
            Intent intent = new Intent();
            intent.setClass(activity, MainTabActivity_.class);
            activity.startActivity(intent);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }

    /**
     * The popup is created once and reused; a showing instance is dismissed and then shown again
     * below backButton with no animation.
     */
    final void showSortPopup() {
        if(sortPopup == null) {
        	sortPopup = new FootprintPopupWindow(activity);
        }
        if(sortPopup.isShowing()) {
        	sortPopup.dismiss();
        }
        sortPopup.setAnimationStyle(0);
        sortPopup.showAsDropDown(backButton);
        sortPopup.update();
    }
    
    /**
     * The items are reset on every call, so the popup marks the current selectedAdvUid; the
     * selection listener is attached only when the popup is first created.
     */
    public final void showAdvPopup() {
        if(advPopup == null) {
        	advPopup = new CategoryPopup(activity);
        	advPopup.setCallback(new BCIndexAdvSelectListener(this));
        }
        advPopup.setItems(advList, selectedAdvUid);
        if(advPopup.isShowing()) {
        	advPopup.dismiss();
        }
        advPopup.setAnimationStyle(0);
        advPopup.showAsDropDown(backButton);
        advPopup.update();
    }
    
    /**
     * The current categories list is reloaded into the grid on every call before it is shown.
     */
    public final void showCategoryPopup() {
        if(categoryPopup == null) {
        	categoryPopup = new ProductGridPopup(activity);
        	categoryPopup.setSelectListener(new BrandIndexListener(this));
        }
        categoryPopup.loadItems(categories);
        if(categoryPopup.isShowing()) {
        	categoryPopup.dismiss();
        }
        categoryPopup.setAnimationStyle(0);
        categoryPopup.showAsDropDown(backButton);
        categoryPopup.update();
    }
    
    /**
     * Empties the list so that the next loadMore starts again from the first page.
     */
    final void clearList() {
        pageIndex = 1;
        itemAdapter.clear();
    }

    /**
     * Without network this shows a toast and stops both list indicators, so a pull gesture does
     * not stay spinning; loading is left unchanged in that case.
     */
    public final void loadMore() {
        if (loading) return;
        if (!this.userSession.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.no_available_network), 
                    Toast.LENGTH_SHORT).show();
            itemListView.stopRefresh();
            itemListView.stopLoadMore();
            return;
        };
        loading = true;
        loadingView.setVisibility(View.GONE);
        // For example, pageIndex 3 and pageSize 20 are sent as pageindex "3" and pagesize "20".
        String page = String.valueOf(pageIndex);
        String pagesize = String.valueOf(pageSize);
        RequestParams params = new RequestParams();
        params.put("pageindex", page);
        params.put("pagesize", pagesize);
        params.put("sortfield", sortType);
        params.put("advuid", selectedAdvUid);
        params.put("categoryid", selectedCategoryId);
        params.put("searchflag", searchFlag);
        // The current time in milliseconds makes each request's parameters differ.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The keyword is read from the edit text on every call, so typed text applies even if no
        // search action was sent; empty text sends "".
        if (TextUtils.isEmpty(keywordEdit.getText())) {
            params.put("keyword", "");
        } else {
            searchKeyword = keywordEdit.getText().toString().trim();
            params.put("keyword", searchKeyword);
        }
        if (!categoryLoaded) {
            params.put("loadcategory", "true");
        }
        ApiClient.getInstance().listSysItemBc(params, new RefreshResponseHandler(this));
    }
    
    /**
     * 加载分类列表Tab
     */
    private void loadCategoryCache() {
        try {
            LoginInfo currentUser = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "bc_category_type_%d", currentUser.getMemberId()), (short)11);
            if (cache != null) {
                JSONObject json = new JSONObject(cache.getValue());
                if (json.getBoolean("success")) {
                    JSONArray categoryArr = json.getJSONArray("category");
                    categories.clear();
                    for(int i = 0; i < categoryArr.length(); i++) {
                        HotCategory category = new HotCategory(categoryArr.getJSONObject(i));
                        categories.add(category);
                    }
                    categoryMenu.setCategories(categories);
                    for(HotCategory item : categories) {
                        if(selectedCategoryId != null && !"".equals(selectedCategoryId) && item != null && item.getId().equals(selectedCategoryId)) {
                            categoryTabs.setSelectedIndex(categories.indexOf(item));
                        }
                    }
                    if (selectedCategoryId != null && !"".equals(selectedCategoryId)) {
                        return;
                    }
                    categoryTabs.setSelectedIndex(0);
                    return;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * 保存并加载广告类型列表
     */
    void handleAdvList(JSONObject json) throws JSONException {
        // Only a non-empty array is written to the cache or replaces advList, so an empty response
        // keeps the types loaded earlier.
        JSONArray arr = json.getJSONArray("advarray");
        if (arr != null && arr.length() > 0) {
            LoginInfo user = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "bc_adv_type_%d", user.getMemberId()), (short)12);
            if (cache == null) {
                cache = new ComponentCacheInfo();
                cache.setType((short)12);
                cache.setKey(String.format(Config.locale, "bc_adv_type_%d", user.getMemberId()));
            }
            cache.setValue(json.toString());
            cache.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(cache);
        }
        if (arr != null && arr.length() > 0) {
            advList.clear();
            for(int i = 0; i < arr.length(); i++) {
                Category adv = new Category(arr.getJSONObject(i));
                advList.add(adv);
            }
        }
        // Set even when the array is empty, so later loadMore calls stop asking for categories.
        categoryLoaded = true;
        if(advUid == null) {
            Category adv = advList.isEmpty() ? null : advList.get(0);
            if(adv != null) {
                selectedAdvUid = adv.getId();
                advButton.setText(adv.getName());
            } else {
                selectedAdvUid = "";
            }
        } else {
            selectedAdvUid = advUid;
            for(Category item : advList) {
                if(selectedAdvUid != null && !"".equals(selectedAdvUid) && item != null && item.getId().equals(selectedAdvUid)) {
                    advButton.setText(item.getName());
                }
            }
        }
    }
    
    /**
     * 保存并加载分类列表
     */
    void handleCategoryList(JSONObject json) throws JSONException {
        // As with advertisement types, an empty array neither overwrites the cache nor clears the
        // categories already shown.
        JSONArray categoryArr = json.getJSONArray("category");
        if (categoryArr != null && categoryArr.length() > 0) {
            LoginInfo currentUser = MainApplication.getInstance().getUserInfo();
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "bc_category_type_%d", currentUser.getMemberId()), (short)11);
            if (cache == null) {
                cache = new ComponentCacheInfo();
                cache.setType((short)11);
                cache.setKey(String.format(Config.locale, "bc_category_type_%d", currentUser.getMemberId()));
            }
            cache.setValue(json.toString());
            cache.setUpdateTime(new Date());
            DaoAccessor.insertComponentCache(cache);
        }
        if (categoryArr != null && categoryArr.length() > 0) {
            categories.clear();
            for(int i = 0; i < categoryArr.length(); i++) {
                HotCategory category = new HotCategory(categoryArr.getJSONObject(i));
                categories.add(category);
            }
        }
        categoryLoaded = true;
        categoryMenu.setCategories(categories);
        // Every category whose id equals the selection marks its tab; if the id is null or empty,
        // the first tab is marked.
        for(HotCategory item : categories) {
            if(selectedCategoryId != null && !"".equals(selectedCategoryId) && item != null && item.getId().equals(selectedCategoryId)) {
                categoryTabs.setSelectedIndex(categories.indexOf(item));
            }
        }
        if (selectedCategoryId == null || "".equals(selectedCategoryId)) {
            categoryTabs.setSelectedIndex(0);
        }
    }
    
    /**
     * Handle item list.
     * 
     * @param json the json
     * @param fromServer whether the json comes from the server instead of the cache
     * @throws JSONException the jSON exception
     */
    final void handleItemList(JSONObject json, boolean fromServer) throws JSONException {
        JSONArray productArr = json.getJSONArray("data");
        // An empty first page clears the list and shows loadingView; an empty later page only
        // shows a "no more" toast and leaves pageIndex unchanged.
        if (productArr == null || productArr.length() <= 0) {
            if (pageIndex == 1) {
                itemAdapter.clear();
                loadingView.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.makeText(activity, "没有更多了~~~", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A server first page replaces the cached copy and clears the adapter, so a refresh
            // shows only the new page.
            if(fromServer && pageIndex == 1) {
                LoginInfo user = MainApplication.getInstance().getUserInfo();
                ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "bc_item_list_%d", user.getMemberId()), (short)10);
                if (cache == null) {
                    cache = new ComponentCacheInfo();
                    cache.setType((short)10);
                    cache.setKey(String.format(Config.locale, "bc_item_list_%d", user.getMemberId()));
                }
                cache.setValue(json.toString());
                cache.setUpdateTime(new Date());
                DaoAccessor.insertComponentCache(cache);
                //清除现有数据
                itemAdapter.clear();
            }
            List<Product> items = new ArrayList<Product>();
            // count includes products skipped as duplicates, so the load-more decision below uses
            // the size of the server page, not the number of new rows.
            int count = 0;
            for (int i = 0; i < productArr.length(); ++i) {
                Product item = new Product(productArr.getJSONObject(i));
                count++;
                //如果以前没有加载，则添加该商品
                if (!itemAdapter.contains(item)) {
                    items.add(item);
                }
            }
            // A first page shorter than pageSize turns load-more off. For example, 12 items with
            // pageSize 20 disables it. Any later page turns it on. Only a server first page
            // updates lastRefreshTime.
            if (pageIndex == 1) {
                if (fromServer) lastRefreshTime = new Date();
                if (count < pageSize) {
                    itemListView.setPullLoadEnable(false);
                } else {
                    itemListView.setPullLoadEnable(true);
                }
            } else {
                itemListView.setPullLoadEnable(true);
            }
            // pageIndex advances for every non-empty page, also when every item on it is already
            // shown.
            ++pageIndex;
            if (items.size() > 0) {
                itemAdapter.addAll(items);
            }
        }
    }

    /**
     * Without network only a toast is shown; otherwise a non-cancellable progress dialog is
     * opened, and it is passed to the response handler together with the product.
     */
    public final void submitItem(final Product item) {
        if (!this.userSession.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.no_available_network), 
                    Toast.LENGTH_SHORT).show();  
        } else {
            // Show the progress dialog
            final DialogFragment dlg = ProgressDialogFragment.createBuilder(activity,
                    getSupportFragmentManager()).setMessage(R.string.submitting).setCancelable(false).setCancelableOnTouchOutside(false).show();
            RequestParams params = new RequestParams();
            params.put("openiid", item.getOpenIid());
            params.put("title", item.getTitle());
            params.put("price", item.getPrice());
            params.put("advdesc", item.getAdvDesc());
            params.put("picurl", item.getImageUrl());
            params.put("commission", item.getCommission());
            ApiClient.getInstance().addBcCollect(params, new FavoriteResponseHandler(this, dlg, item));
        }
    }
    
    /**
     * Uses the window token of the given view, so the view must still be attached.
     */
    public void hideSoftInput(View view){
         inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    /**
     * Does not call super; it finishes with the slide animation and, unlike closeActivity, never
     * opens the main tab screen.
     */
    @Override
    public void onBackPressed() {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }
    

    /**
     * itemAdapter is built here, before the layout is set, so initViews can attach it when the
     * views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        this.userSession = CorePrefs.getInstance(this);
        ActivityStack.add(this);
        itemAdapter = new BCIndexAdapter(this, activity);
        
    };
    
    /**
     * Only the category popup is dismissed here; the advertisement and sort popups are dismissed
     * in onPause.
     */
    @Override
    protected void onDestroy() {
        if (categoryPopup != null) {
            categoryPopup.dismiss();
        }
        ActivityStack.remove(this);
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        if(advPopup != null) {
        	advPopup.dismiss();
        }
        if(sortPopup != null) {
        	sortPopup.dismiss();
        }
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
        com.umeng.analytics.MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(pageName);
        com.umeng.analytics.MobclickAgent.onResume(activity);
    }

}
