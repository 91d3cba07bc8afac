/*
 * Runs a product search screen with a list of past keywords from stored history and a
 * pull-to-refresh grid of paged results with sort and filter controls. setupList wires the
 * controls, sends a one-row first request that can ask for categories, and fills the history list.
 * loadPage then sends page requests built from pageIndex, pageSize, sortField and the typed
 * keyword, and parseSearchResult folds each response into the grid. pageIndex, isLoading and
 * categoriesLoaded are also changed through the static helpers and dismissLoading. onCreate must
 * run before setupList, because setupList uses the adapters, session and history that onCreate
 * creates.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.component.GridFilterPopup;
import com.peldara.dt.model2.Category;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.SearchPrefs;
import com.peldara.dt.util.Strings;
import com.peldara.dt.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

public class SysItemSearchActivity extends FragmentActivity
  implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
  /**
   * Self-reference used as the Context for toasts, popups, analytics and finishing.
   */
  SysItemSearchActivity activity;
  /**
   * adapter feeds the keyword history list, and resultAdapter feeds the result grid.
   */
  protected QuickAdapter<String> adapter;
  protected QuickAdapter<Product> resultAdapter;

  public RadioGroup sortRadioGroup;

  public PullToRefreshGridView resultGrid;

  public View searchEmptyView;
  public LayoutInflater inflater;

  public ListView resultListView;

  public View backBtn;

  SearchPrefs searchHistory;

  public View submitBtn;

  public RadioButton filterButton;

  public TextView searchInput;

  public InputMethodManager inputMethodManager;
  private GridFilterPopup alertDialog;
  private final String pageName = "SysItemSearchPage";
  Date createdAt = new Date();
  Product currentItem;
  /**
   * pageIndex is the 1-based page that the next loadPage asks for, and parseSearchResult advances
   * it. pageSize is both the requested row count and the full-page test that keeps pull-from-end
   * enabled.
   */
  int pageIndex = 1; int pageSize = 20;
  /**
   * Guards against overlapping requests: it is set when a request is sent and cleared only by
   * dismissLoading.
   */
  boolean isLoading = false;
  /**
   * Until markCategoriesLoaded sets this, every request also sends loadcategory=true.
   */
  boolean categoriesLoaded = false;
  ArrayList<Category> categories = new ArrayList<Category>();
  /**
   * Sent as sortfield; setupList replaces this initial value with "new".
   */
  String sortField = "default";
  private String advUid = "";
  GoodsDetailPopup progressDialog;
  private CorePrefs session;

  // Fills the result grid from one page of the search response.
  static void parseSearchResult(SysItemSearchActivity paramActivity, JSONObject paramJSONObject) throws JSONException
  {
    // org.json throws here if "data" is missing or is not an array, so that case ends in a
    // JSONException rather than the empty branch.
    JSONArray localJSONArray = paramJSONObject.getJSONArray("data");
    if ((localJSONArray != null) && (localJSONArray.length() > 0))
    {
      // Page 1 means a new search, so earlier results are dropped before the new rows are added.
      if (paramActivity.pageIndex == 1)
        paramActivity.resultAdapter.clear();
      List<Product> localList = new ArrayList<Product>();
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        Product localProduct = new Product(localJSONArray.getJSONObject(i));
        // Rows the adapter already contains are skipped, so overlapping pages do not show an item
        // twice.
        if (!paramActivity.resultAdapter.contains(localProduct))
          localList.add(localProduct);
      }
      // The page advances for every non-empty page, also when all its rows were left out.
      paramActivity.pageIndex++;
      if (localList.size() > 0)
      {
        paramActivity.resultAdapter.addAll(localList);
      }
      // A full page means more rows may follow. With pageSize 20, a page of 20 rows allows pulling
      // from the end for page 2, while a page of 7 rows leaves only pull-from-start.
      if (localJSONArray.length() == paramActivity.pageSize)
        paramActivity.resultGrid.setMode(PullToRefreshBase.Mode.BOTH);
      else
        paramActivity.resultGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
    else
    {
      paramActivity.resultGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      // An empty first page clears the grid and shows the empty view; an empty later page keeps
      // the existing rows and only shows a toast.
      if (paramActivity.pageIndex == 1)
      {
        paramActivity.resultAdapter.clear();
        paramActivity.searchEmptyView.setVisibility(View.VISIBLE);
      }
      else
      {
        ToastUtil.makeText(paramActivity.activity, "\u6ca1\u6709\u66f4\u591a\u4e86~~~", Toast.LENGTH_SHORT).show();
      }
    }
    // Whatever the outcome, the history list gives way to the grid and its back and sort controls.
    paramActivity.resultListView.setVisibility(View.INVISIBLE);
    paramActivity.resultGrid.setVisibility(View.VISIBLE);
    paramActivity.backBtn.setVisibility(View.VISIBLE);
    paramActivity.sortRadioGroup.setVisibility(View.VISIBLE);
  }

  static GoodsDetailPopup createDetailPopup(SysItemSearchActivity paramActivity)
  {
    return new GoodsDetailPopup(paramActivity.activity);
  }

  static void resetPageIndex(SysItemSearchActivity paramActivity)
  {
    // With the index back at 1, the next loadPage requests the first page, and parseSearchResult
    // clears the grid before adding its rows.
    paramActivity.pageIndex = 1;
  }

  final void dismissLoading()
  {
    // Lets loadPage and setupList send requests again; until this runs, loadPage only completes
    // the pull gesture.
    this.isLoading = false;
  }

  static void markCategoriesLoaded(SysItemSearchActivity paramActivity)
  {
    paramActivity.categoriesLoaded = true;
  }

  final void showResults()
  {
    // The keyboard and focus are dropped before the grid replaces the history list.
    hideSoftInput(this.searchInput);
    this.searchInput.clearFocus();
    this.resultListView.setVisibility(View.INVISIBLE);
    this.resultGrid.setVisibility(View.VISIBLE);
    this.sortRadioGroup.setVisibility(View.VISIBLE);
    stopRefreshing();
  }

  public final void requestItemDetail(Product paramProduct)
  {
    // Without a network only a toast is shown, and no dialog or request is made.
    if (!this.session.isNetworkAvailable())
    {
      ToastUtil.makeText(this.activity, getString(2131034434), Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The progress dialog cannot be cancelled by back or by an outside touch. It is passed to
      // the response handler together with the product, and nothing in this method dismisses it.
      DialogFragment localDialogFragment = ProgressDialogFragment.createBuilder(this.activity,
          getSupportFragmentManager()).setMessage(2131034288).setCancelable(false).setCancelableOnTouchOutside(false).show();
      RequestParams localRequestParams = new RequestParams();
      localRequestParams.put("itemid", String.valueOf(paramProduct.getItemId()));
      ApiClient.getInstance().addShopItem(localRequestParams, new AddToCartResponseHandler(this, localDialogFragment, paramProduct));
    }
  }

  final void finishWithAnimation()
  {
    this.activity.finish();
    // The transition override comes right after finish, which Android requires for it to apply to
    // that finish.
    this.activity.overridePendingTransition(2130968587, 2130968588);
  }

  protected final void setupList()
  {
    // The initial check happens before the checked-change listener is attached below, so it does
    // not fire that listener.
    this.sortRadioGroup.check(2131230767);
    this.sortField = "new";
    this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    this.searchInput.setOnTouchListener(new SearchTouchListener(this));
    this.searchInput.setOnClickListener(new SearchShowHistoryClickListener(this));
    this.filterButton.setOnClickListener(new PriceSortClickListener(this));
    this.sortRadioGroup.setOnCheckedChangeListener(new SortCheckedChangeListener(this));
    // The footer holds two alternatives: localView2 is shown when the history is empty, and
    // localView3 is the clear-history control shown when there is history.
    View localView1 = this.inflater.inflate(2130903158, null);
    View localView2 = localView1.findViewById(2131231115);
    View localView3 = localView1.findViewById(2131231116);
    // The footer is added as non-selectable before setAdapter, since older ListView versions
    // reject footers added after an adapter is set. Because it is non-selectable, taps on it do
    // not reach onItemClick.
    this.resultListView.addFooterView(localView1, null, false);
    this.resultListView.setAdapter(this.adapter);
    this.resultListView.setOnItemClickListener(this);
    this.resultListView.setOnItemLongClickListener(this);
    // This first request asks for one row of page 1, plus categories if they are not yet loaded.
    // It is skipped while another request is loading.
    if (!this.isLoading)
    {
      if (!this.session.isNetworkAvailable())
      {
        ToastUtil.makeText(this.activity, getString(2131034434), Toast.LENGTH_SHORT).show();
      }
      else
      {
        this.isLoading = true;
        RequestParams localRequestParams = new RequestParams();
        localRequestParams.put("pageindex", String.valueOf(1));
        localRequestParams.put("pagesize", String.valueOf(1));
        if (!this.categoriesLoaded)
          localRequestParams.put("loadcategory", "true");
        ApiClient.getInstance().searchSysItemBc(localRequestParams, new SearchAdsResponseHandler(this));
      }
    }
    // A blank stored history gives an empty list, and a stored string that is not a JSON array is
    // treated as empty. Single entries that fail to read are skipped.
    String str1 = this.searchHistory.getSearchHistory();
    JSONArray localJSONArray1 = new JSONArray();
    if (!Strings.isBlank(str1))
    {
      try
      {
        localJSONArray1 = new JSONArray(str1);
      }
      catch (JSONException localJSONException1)
      {
        localJSONArray1 = new JSONArray();
      }
    }
    ArrayList<String> localArrayList = new ArrayList<String>();
    for (int i = 0; i < localJSONArray1.length(); i++)
    {
      try
      {
        localArrayList.add(localJSONArray1.getString(i));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    if (localArrayList.size() > 0)
    {
      localView2.setVisibility(View.GONE);
      localView3.setVisibility(View.VISIBLE);
    }
    else
    {
      localView2.setVisibility(View.VISIBLE);
      localView3.setVisibility(View.GONE);
    }
    localView3.setOnClickListener(new ClearHistoryClickListener(this, localView2, localView3));
    this.adapter.addAll(localArrayList);
    this.adapter.notifyDataSetChanged();
    // The grid starts in pull-from-start mode; parseSearchResult enables pull-from-end only after
    // a full page.
    this.resultGrid.setAdapter(this.resultAdapter);
    this.resultGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.resultGrid.demo();
    this.resultGrid.setOnItemClickListener(new SearchItemClickListener(this));
    // The empty view starts hidden. parseSearchResult shows it for an empty first page, and
    // loadPage hides it before each request.
    this.resultGrid.setEmptyView(this.searchEmptyView);
    this.searchEmptyView.setVisibility(View.GONE);
    this.resultGrid.setOnRefreshListener(new SearchRefreshListener(this));
  }

  public final void stopRefreshing()
  {
    // Restricts the grid to pull-from-start, then puts it into its refreshing state.
    this.resultGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    this.resultGrid.setRefreshing();
  }

  public final void loadPage()
  {
    // If a request is in flight or there is no network, nothing is sent. The grid's onRefreshComplete() is still
    // called in both cases.
    if (this.isLoading)
    {
      this.resultGrid.onRefreshComplete();
    }
    else if (!this.session.isNetworkAvailable())
    {
      ToastUtil.makeText(this.activity, getString(2131034434), Toast.LENGTH_SHORT).show();
      this.resultGrid.onRefreshComplete();
    }
    else
    {
      // Hidden before each request, so an earlier empty result does not show while the new page
      // loads.
      this.searchEmptyView.setVisibility(View.GONE);
      this.isLoading = true;
      RequestParams localRequestParams = new RequestParams();
      // For example, after two full pages pageIndex is 3, so this sends pageindex=3 and
      // pagesize=20.
      localRequestParams.put("pageindex", String.valueOf(this.pageIndex));
      localRequestParams.put("pagesize", String.valueOf(this.pageSize));
      localRequestParams.put("sortfield", this.sortField);
      localRequestParams.put("advuid", this.advUid);
      if (!this.categoriesLoaded)
        localRequestParams.put("loadcategory", "true");
      // Whitespace-only text passes this emptiness check and is sent trimmed, which gives an empty
      // keyword.
      if (TextUtils.isEmpty(this.searchInput.getText()))
      {
        localRequestParams.put("keyword", "");
      }
      else
      {
        String str1 = this.searchInput.getText().toString().trim();
        localRequestParams.put("keyword", str1);
        // History is updated only for the first page, so pulling more pages of the same search
        // does not record the keyword again.
        if (this.pageIndex == 1)
        {
          String str2 = this.searchHistory.getSearchHistory();
          JSONArray localJSONArray = new JSONArray();
          if (!Strings.isBlank(str2))
          {
            try
            {
              localJSONArray = new JSONArray(str2);
            }
            catch (JSONException localJSONException2)
            {
              // A stored history that fails to parse is replaced by a new array, and the write
              // below overwrites the stored string with it.
              localJSONArray = new JSONArray();
            }
          }
          try
          {
            String str3 = FormatUtil.addRecentItem(localJSONArray, str1);
            this.searchHistory.setSearchHistory(str3);
          }
          catch (JSONException localJSONException1)
          {
            localJSONException1.printStackTrace();
          }
        }
      }
      ApiClient.getInstance().listSysItems(localRequestParams, new SearchResultResponseHandler(this));
    }
  }

  public void hideSoftInput(View paramView)
  {
    // Hides the keyboard for the window that holds the given view; flag 0 adds no conditions.
    this.inputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
  }

  @Override
  public void onBackPressed()
  {
    this.activity.finish();
    // Same finish and exit transition as finishWithAnimation.
    this.activity.overridePendingTransition(2130968587, 2130968588);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // This reference is set before the adapters below are built, since each adapter is given it.
    this.activity = this;
    this.session = CorePrefs.getInstance(this);
    this.searchHistory = SearchPrefs.getInstance(this);
    // Paired with the removal in onDestroy.
    ActivityStack.add(this);
    this.adapter = new SearchSuggestAdapter(this, this.activity);
    this.resultAdapter = new SearchResultAdapter(this, this.activity);
  }

  @Override
  protected void onDestroy()
  {
    ActivityStack.remove(this);
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Picking a history entry puts its text into the search input and lets the grid replace the
    // list. The list is hidden with GONE here, not INVISIBLE as in the other methods.
    if (paramInt >= 0)
    {
      String str = "" + this.adapter.getItem(paramInt);
      hideSoftInput(this.searchInput);
      this.searchInput.clearFocus();
      this.searchInput.setText(str);
      this.resultListView.setVisibility(View.GONE);
      this.resultGrid.setVisibility(View.VISIBLE);
      stopRefreshing();
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Returning false leaves the long press unconsumed.
    return false;
  }

  @Override
  protected void onPause()
  {
    if (this.alertDialog != null)
      this.alertDialog.dismiss();
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
    super.onPause();
    // Page end and pause are reported under the same page name that onResume starts.
    MobclickAgent.onPageEnd("SysItemSearchPage");
    MobclickAgent.onPause(this.activity);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("SysItemSearchPage");
    MobclickAgent.onResume(this.activity);
  }
}
