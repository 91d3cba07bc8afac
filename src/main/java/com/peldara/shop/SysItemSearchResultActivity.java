/*
 * Runs a paged product search against the server and shows the results in a pull-to-refresh grid,
 * with sort and filter drop-down popups and a detail popup for each item. loadPage builds each
 * request from sortField, advertiserUid, categoryId, the keyword input and pageIndex, and sets
 * loading so that only one request is in flight at a time. handleSearchResult consumes a response:
 * it advances pageIndex and decides whether pulling up for more results is enabled. The search
 * parameters start from public fields that initViews copies over the defaults. initViews must run
 * after the views are bound, because it attaches resultAdapter, which onCreate creates first.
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
import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.component.GridFilterPopup;
import com.peldara.dt.component.SortPopup;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.model2.Category;
import com.peldara.dt.model2.Product;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.SearchPrefs;
import com.peldara.dt.util.Strings;
import com.peldara.dt.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysItemSearchResultActivity extends
        FragmentActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public PullToRefreshGridView resultGrid;
    public ImageButton backButton;
    public Button  sortButton, filterButton;
    public TextView keywordInput;

    public InputMethodManager inputMethodManager;

    SysItemSearchResultActivity self;
    private CorePrefs settings;
    private SearchPrefs searchHistory;
    private SortPopup sortPopup;
    private GridFilterPopup filterPopup;
    private GoodsDetailPopup itemPopup;
    Product selectedItem;

    private final String pageName = "SysItemSearchResultPage";

    protected  QuickAdapter<Product> resultAdapter;

    Date lastRefreshDate = new Date();
    /**
     * Next page to request, counting from 1. Page 1 is treated as a new search: its results
     * replace the grid and are cached, and its keyword goes into the search history.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Set by loadPage when a request is sent and cleared by hideProgress; while it is true,
     * further loadPage calls only end the refresh indicator.
     */
    boolean loading = false;

    private boolean categoryLoaded = false;

    ArrayList<Category> filterOptions = new ArrayList<Category>();

    /**
     * Sort field value sent to the server, which initViews copies into sortField when it is
     * non-empty; sortFieldTitle below is only the sort button's label.
     */
    public String sortFieldDesc = "";

    public String sortFieldTitle = "";

    /**
     * advDesc labels the filter button and advUid becomes advertiserUid, each only when it is
     * non-empty.
     */
    public String advDesc="";

    public String advUid="";

    public String keyword="";

    /**
     * Defaults used in the request when no override was supplied: sort "default", an empty
     * advertiser id and category "0".
     */
    String sortField = "default";
    String advertiserUid = "";
    private String categoryId = "0";

    /**
     * Call this before loadPage to start a fresh search; the next non-empty response then clears
     * the grid and rewrites the cache.
     */
    final void resetPage() {
        pageIndex = 1;
    }

    /**
     * Adds a page of search results to the grid; the first page is also cached for the current user.
     */
    static void handleSearchResult(SysItemSearchResultActivity activity, JSONObject object) throws JSONException {
        // getJSONArray throws JSONException when "data" is missing or is not an array, and the
        // exception reaches the caller with no state changed.
        JSONArray jsonArray = object.getJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            // First page of a search: the raw response is stored in one cache row per user, keyed
            // "sys_item_list_" plus the user id with type 5, reusing the row when it exists, and
            // the grid is cleared so these results replace the previous search.
            if (activity.pageIndex == 1) {
                LoginInfo user = MainApplication.getInstance().getUserInfo();
                ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale,
                        "sys_item_list_%d", Long.valueOf(user.getUserId())), (short) 5);
                if (cache == null) {
                    cache = new ComponentCacheInfo();
                    cache.setType(Short.valueOf((short) 5));
                    cache.setKey(String.format(Config.locale, "sys_item_list_%d", Long.valueOf(user.getUserId())));
                }
                cache.setValue(object.toString());
                cache.setUpdateTime(new Date());
                DaoAccessor.insertComponentCache(cache);
                activity.resultAdapter.clear();
            }
            List<Product> newItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Product product = new Product(jsonArray.getJSONObject(i));
                // Items that the adapter already contains are skipped, so overlapping pages add no
                // duplicates; equality is whatever Product and the adapter's contains use.
                if (!activity.resultAdapter.contains(product)) {
                    newItems.add(product);
                }
            }
            // lastRefreshDate only moves on a first page that had data.
            if (activity.pageIndex == 1) {
                activity.lastRefreshDate = new Date();
            }
            // pageIndex advances for every non-empty page, also when all its items were already
            // present.
            activity.pageIndex++;
            if (newItems.size() > 0) {
                activity.resultAdapter.addAll(newItems);
            }
            // a full page means more results may follow
            if (jsonArray.length() == activity.pageSize) {
                // With pageSize 20, a 20-item page enables pulling up for the next page
                // (Mode.BOTH), while a 7-item page leaves only pull-down refresh.
                activity.resultGrid.setMode(Mode.BOTH);
                return;
            }
            activity.resultGrid.setMode(Mode.PULL_FROM_START);
            return;
        }
        // An empty "data" array means no more pages, so only pull-down stays and the cache is not
        // touched; on page 1 the grid is cleared so that a search with no hits shows nothing
        // instead of the previous results.
        activity.resultGrid.setMode(Mode.PULL_FROM_START);
        if (activity.pageIndex == 1) {
            activity.resultAdapter.clear();
        }
    }

    /**
     * Clears the in-flight flag so the next loadPage can send a request.
     */
    final void hideProgress() {
        loading = false;
    }

    /**
     * Same exit as onBackPressed: finish, with the transition pair used throughout these
     * activities.
     */
    final void close() {
        self.finish();
        self.overridePendingTransition(2130968587, 2130968588);
    }

    public final void showItemMenu(final Product aItem) {
        if (!settings.isNetworkAvailable()) {
            ToastUtil.makeText(self, getString(2131034434), Toast.LENGTH_SHORT).show();
            return;
        }

        // Modal progress dialog that back presses and outside touches cannot dismiss; it is handed
        // to AddToShopResponseHandler together with the item.
        final DialogFragment progress = ProgressDialogFragment.createBuilder(self, getSupportFragmentManager()).setMessage(2131034288).setCancelable(false).setCancelableOnTouchOutside(false).show();

        RequestParams params = new RequestParams();
        params.put("itemid", String.valueOf(aItem.getItemId()));
        ApiClient.getInstance().addShopItem(params, new AddToShopResponseHandler(this, progress, aItem));

    }

    final void showSortPopup() {
        // The popup is built once and reused; each call toggles it, showing it as a drop-down
        // under the sort button with no animation.
        if (sortPopup == null) {
            SortPopup popup = new SortPopup(self);
            popup.setSelectListener(new CategorySelectListener(this));
            sortPopup = popup;
        }

        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.setAnimationStyle(0);
            sortPopup.showAsDropDown(sortButton);

            sortPopup.update();

        }
    }


    final void showFilterPopup() {
        if (filterPopup == null) {
            GridFilterPopup popup = new GridFilterPopup(self);
            popup.setSelectListener(new BrandSelectListener(this));
            filterPopup = popup;
        }

        // The options are reloaded into the popup on every call, before the show/dismiss toggle,
        // so an opened popup lists the current filterOptions.
        filterPopup.loadItems(filterOptions);

        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            filterPopup.setAnimationStyle(0);
            filterPopup.showAsDropDown(filterButton);
            filterPopup.update();
        }
    }

    protected  final void initViews(){

        keywordInput.setOnEditorActionListener(new SearchResultEditorActionListener(this));


        // Overrides replace the defaults only when non-empty, so an absent or empty extra keeps
        // sortField "default" and advertiserUid "".
        if(!TextUtils.isEmpty(advUid)){
            advertiserUid = advUid;

        }

        if(!TextUtils.isEmpty(sortFieldDesc)){
            sortField = sortFieldDesc;
        }

       // The keyword is put into the input field because loadPage reads the keyword from there,
       // not from this field.
       if(!TextUtils.isEmpty(keyword)){
           keywordInput.setText(keyword);
       }

        // Both labels fall back to fixed string resources when no text was supplied.
        if(!TextUtils.isEmpty(sortFieldTitle)){
            sortButton.setText(sortFieldTitle);
        }
        else{
            sortButton.setText(2131034393);
        }

        if(!TextUtils.isEmpty(advDesc)){
            filterButton.setText(advDesc);
        }
        else{
            filterButton.setText(2131034403);
        }

        // resultAdapter already exists here, because onCreate creates it before the subclass sets
        // the content view that leads to this method.
        resultGrid.setAdapter(resultAdapter);

        // Starts with pull-down refresh only; handleSearchResult enables pulling up once a full
        // page arrives.
        resultGrid.setMode(Mode.PULL_FROM_START);

        resultGrid.demo();

        resultGrid.setOnItemClickListener(this);

        resultGrid.setOnRefreshListener(new SearchResultRefreshListener(this));

    }

    public final void refreshList(){
        // Puts the grid back to pull-down only and into its refreshing state.
        resultGrid.setMode(Mode.PULL_FROM_START);
        resultGrid.setRefreshing();
    }

    public final void loadPage() {

        // A request is already running, so this pull's refresh indicator is ended and the pending
        // response is left to arrive.
        if (loading) {
            resultGrid.onRefreshComplete();
            return;
        }


        // Offline: show a toast, stop the indicator and leave loading false, so a later pull can
        // retry.
        if (!settings.isNetworkAvailable()) {
            ToastUtil.makeText(self, getString(2131034434), Toast.LENGTH_SHORT).show();
            resultGrid.onRefreshComplete();
            return;
        }
        loading = true;

        RequestParams params = new RequestParams();
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize",String.valueOf(pageSize));
        params.put("sortfield",sortField);
        params.put("advuid",advertiserUid);
        params.put("categoryid",categoryId);

        // An empty field sends an empty keyword and records no history.
        if (TextUtils.isEmpty(keywordInput.getText())) {
            params.put("keyword", "");
        } else {
            params.put("keyword", keywordInput.getText().toString());

            // remember the keyword in the search history when a new search starts
            if(pageIndex==1){
                // Stored history that is blank or not valid JSON is replaced by an empty array, so
                // a broken value is overwritten instead of blocking the search; paging on through
                // the results of one keyword records it only once.
                String oldStr = searchHistory.getSearchHistory();
                JSONArray oldJArr = new JSONArray();
                if (!Strings.isBlank(oldStr)) {
                    try {
                        oldJArr = new JSONArray(oldStr);

                    } catch (JSONException e) {
                        oldJArr = new JSONArray();
                    }
                }
                try {
                    // If building the new history fails, the old stored value is kept and the
                    // request still goes out.
                    String resultstr = FormatUtil.addRecentItem(oldJArr, keywordInput.getText().toString());

                    searchHistory.setSearchHistory(resultstr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Asks the server to include category data while categoryLoaded is false.
        if(!categoryLoaded){
            params.put("loadcategory","true");
        }

        // The response goes to SearchResponseHandler with this activity; loading stays true until
        // hideProgress runs.
        ApiClient.getInstance().listSysItems(params, new SearchResponseHandler(this));

    }

    public void hideSoftInput(View view){
        // inputMethodManager is assigned by SysItemSearchResultActivity_ before onCreate runs.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    @Override
    public void onBackPressed() {
        self.finish();
        self.overridePendingTransition(2130968587, 2130968588);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        settings = CorePrefs.getInstance(this);
        searchHistory = SearchPrefs.getInstance(this);
        ActivityStack.add(this);
        // Created here, before any view exists, so that initViews can attach it to the grid.
        resultAdapter = new SearchResultProductAdapter(this,self);
    }

    @Override
    protected  void onDestroy(){

        ActivityStack.remove(this);
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

        if (pos >= 0) {

            hideSoftInput(view);

            // The tapped product is kept in selectedItem. The detail popup is built once: if it is
            // already showing it closes, otherwise it is bound to this product and shown at the
            // bottom of the screen.
            selectedItem = resultAdapter.getItem(pos);

            if(itemPopup==null){
                itemPopup = new GoodsDetailPopup(self);
            }

            if (itemPopup.isShowing()) {
                itemPopup.dismiss();
            } else {

                itemPopup.bindProduct(selectedItem);

                // A new ProductActionListener is attached each time the popup opens.
                itemPopup.setListener(new ProductActionListener(this));

                itemPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                itemPopup.update();

            }

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Returns false, so the long press is not consumed.
        return false;
    }

    @Override
    protected void onPause() {
        // Popups are dismissed before the activity pauses so that none stays attached to a window
        // that is going away; page timing under pageName then ends here and restarts in onResume.
        if (sortPopup != null) sortPopup.dismiss();
        if(filterPopup!=null) filterPopup.dismiss();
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
