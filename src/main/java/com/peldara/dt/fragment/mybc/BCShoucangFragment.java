/*
 * Shows the user's remote favourites with paging and sorting. loadPage sends pageIndex, pageSize
 * and sortField through ApiClient.listBcCollect to a ShoucangRefreshHandler, and the static
 * helpers parseListResult, resetPageIndex and finishLoading change this fragment's paging state.
 * ListCallbackListener drives refresh and load-more, and the sort listeners change sortField
 * before refreshing. onCreate must build itemAdapter, and all four view fields must be bound,
 * before setupViews runs.
 */
package com.peldara.dt.fragment.mybc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCShoucangFragment extends Fragment {
    Date lastUpdateTime = new Date();
    public View emptyView;
    public XListView listView;
    protected com.joanzapata.android.QuickAdapter<Product> itemAdapter;

    protected boolean needRefresh = false;

    private CorePrefs userManager;

    public RadioGroup sortGroup;

    public RadioButton sortButton;

    /**
     * Set while a list request is in flight; loadPage ignores every call until finishLoading
     * clears it.
     */
    boolean loading = false;

    /**
     * 1-based page number sent as pageindex; ListCallbackListener.onRefresh and resetPageIndex set
     * it back to 1.
     */
    int pageIndex = 1;
    int pageSize = 20;
    String sortField = "default";

    // Fills the list from one page of the server response
    static void parseListResult(BCShoucangFragment fragment, JSONObject object) throws JSONException {
        // A missing data key throws JSONException to the caller; an empty array falls through to
        // the empty-result handling below.
        JSONArray jsonArray = object.getJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            // Clearing only on the first page makes a refresh replace the list, while later pages
            // append to it.
            if (fragment.pageIndex == 1)
                fragment.itemAdapter.clear();

            List<Product> newItems = new ArrayList<>();
            int count = 0;
            // count includes items dropped as duplicates, so the full-page test uses the raw page
            // length; duplicates are checked only against items already in the adapter.
            for (int index = 0; index < jsonArray.length(); index++) {
                Product pro = new Product(jsonArray.getJSONObject(index));
                count++;
                if (!fragment.itemAdapter.contains(pro))
                    newItems.add(pro);
            }

            // Example with pageSize 20: a first page of 12 items turns load-more off because the
            // page was not full, while 20 items turn it on; any later non-empty page keeps it on.
            if (fragment.pageIndex == 1) {
                fragment.lastUpdateTime = new Date();
                if (count < fragment.pageSize)
                    fragment.listView.setPullLoadEnable(false);
                else
                    fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(true);
            }

            // pageIndex advances for every non-empty page, also one with nothing new.
            fragment.pageIndex++;
            if (newItems.size() > 0) {
                fragment.itemAdapter.addAll(newItems);
            }
            return;
        }

        // An empty first page empties the list and shows emptyView; an empty later page only shows
        // a no-more toast and leaves pageIndex unchanged.
        if (fragment.pageIndex == 1) {
            fragment.itemAdapter.clear();
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setPullLoadEnable(false);
        } else {
            ToastUtil.makeText(fragment.activity, "没有更多了~~~", Toast.LENGTH_SHORT).show();
        }
    }

    static void resetPageIndex(BCShoucangFragment fragment) {
        fragment.pageIndex = 1;
    }

    static void finishLoading(BCShoucangFragment fragment) {
        fragment.loading = false;
    }

    protected final void setupViews() {
        emptyView.setVisibility(View.GONE);
        sortField = "new";

        sortButton.setOnClickListener(new PriceSortClickListener(this));

        sortGroup.setOnCheckedChangeListener(new SortGroupCheckedListener(this));

        listView.setAdapter(itemAdapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setListViewListener(new ListCallbackListener(this));
    }

    /**
     * Asks the server to remove the favourite by its openiid. A non-cancelable progress dialog
     * goes to ShoucangDeleteHandler along with this fragment; without network only a toast
     * appears.
     */
    public final void deleteFavorite(Product pro) {
        if (!userManager.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(com.peldara.shop.R.string.network_error), Toast.LENGTH_SHORT).show();
        } else {
            DialogFragment progrssDialog = ProgressDialogFragment
                    .createBuilder(activity, activity.getSupportFragmentManager())
                    .setMessage(com.peldara.shop.R.string.please_waiting_en).setCancelable(false)
                    .setCancelableOnTouchOutside(false).show();

            RequestParams params = new RequestParams();
            params.put("openiid", pro.getOpenIid());

            ApiClient.getInstance().cancelBcCollect(params,
                    new ShoucangDeleteHandler(this, progrssDialog));
        }
    }

    public final void loadPage() {
        if (loading)
            return;

        // Both list states are stopped so that no refresh or load-more indicator stays active when
        // no request is sent.
        if (!userManager.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(com.peldara.shop.R.string.network_error), Toast.LENGTH_SHORT).show();

            listView.stopRefresh();
            listView.stopLoadMore();

            return;
        }

        // The flag is set before sending, so a second pull during the request is dropped; each
        // request carries the current time in milliseconds.
        loading = true;
        emptyView.setVisibility(View.GONE);

        RequestParams params = new RequestParams();
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("sortfield", sortField);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));

        ApiClient.getInstance().listBcCollect(params,
                new ShoucangRefreshHandler(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        userManager = CorePrefs.getInstance(activity);
        itemAdapter = new FavoriteListAdapter(this, activity);
    }

    protected FragmentActivity activity;
    protected View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With needRefresh false, each resume starts the list's refresh using the current
        // sortField.
        if (!needRefresh)
            listView.startRefresh();
    }
}
