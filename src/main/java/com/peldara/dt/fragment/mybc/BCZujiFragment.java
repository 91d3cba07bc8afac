/*
 * Shows the locally stored browsing footprint. reloadList fills itemAdapter from
 * FootprintStore.getAll, and collectItem sends one product to the remote favourites through
 * ApiClient.addBcCollect. Pull refresh and load-more are both off, so reloadList is the only
 * refill path here. setupViews needs emptyView and listView bound, and itemAdapter built in
 * onCreate.
 */
package com.peldara.dt.fragment.mybc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldara.shop.R;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FootprintStore;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.Date;

public class BCZujiFragment extends Fragment {
    Date lastUpdateTime = new Date();
    public View emptyView;
    public XListView listView;
    protected com.joanzapata.android.QuickAdapter<Product> itemAdapter;
    private CorePrefs userManager;
    protected FragmentActivity activity;
    protected View rootView;

    protected final void setupViews() {
        emptyView.setVisibility(View.GONE);

        listView.setAdapter(itemAdapter);

        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        listView.setListViewListener(new ZujiRefreshListener(this));

        // Filling the list here means the footprint is shown as soon as the views are bound.
        reloadList();
    }

    /**
     * Sends the product's openiid, title, price, advertiser description, image URL and commission;
     * the progress dialog and the product go to ZujiCollectHandler. Without network only a toast
     * appears.
     */
    public final void collectItem(Product pro) {
        if (!userManager.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else {
            DialogFragment progrssDialog = ProgressDialogFragment
                    .createBuilder(activity, activity.getSupportFragmentManager())
                    .setMessage(R.string.please_waiting).setCancelable(false).setCancelableOnTouchOutside(false).show();

            RequestParams params = new RequestParams();
            params.put("openiid", pro.getOpenIid());
            params.put("title", pro.getTitle());
            params.put("price", pro.getPrice());
            params.put("advertisename", pro.getAdvDesc());
            params.put("picurl", pro.getImageUrl());
            params.put("commission", pro.getCommission());

            ApiClient.getInstance().addBcCollect(params,
                    new ZujiCollectHandler(this, progrssDialog, pro));
        }
    }

    public final void reloadList() {
        emptyView.setVisibility(View.GONE);

        // Clearing first makes each call rebuild the list from the store instead of appending
        // duplicate rows.
        itemAdapter.clear();

        itemAdapter.addAll(FootprintStore.getAll());

        itemAdapter.notifyDataSetChanged();

        // emptyView is checked only after the adapter holds the new data, so an empty store leaves
        // an empty list with emptyView visible.
        if (itemAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        userManager = CorePrefs.getInstance(activity);
        itemAdapter = new ZujiListAdapter(this, activity);
    }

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
}
