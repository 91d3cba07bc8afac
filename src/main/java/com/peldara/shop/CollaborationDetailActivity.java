/*
 * Shows one campaign, identified by advUid: a header with its details and a pull-to-refresh grid
 * of its products. A refresh calls prepareRefresh, which resets pageIndex to 1. loadList then
 * requests that page, and parseResponse either replaces the grid or adds to it before advancing
 * pageIndex. It also switches the grid to allow pulling up when the page came back full. Tapping a
 * product opens a reusable GoodsDetailPopup, through which joinCollaboration sends the item id to
 * addShopItem behind a blocking progress dialog.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldara.dt.component.GoodsDetailPopup;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.view.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One campaign (extra "advuid"): its header and a paged grid of its products, each of which can be added to the
 * shop.
 */
public class CollaborationDetailActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * Set to this in onCreate; used as the Context for inflation, dialogs and intents.
     */
    CollaborationDetailActivity activity;

    public PullToRefreshHeaderGridView listView;
    public TextView titleView;
    public ImageButton backButton;

    /**
     * Header views are filled from the header layout in initViews; they are null until then.
     */
    NetworkImageView headerImageView;
    TextView headerTitleView;
    TextView headerAmountView;
    TextView headerDescView;
    TextView headerDateView;
    TextView headerStatusView;
    TextView headerSubtitleView;

    CollaborationDetailAdapter adapter;
    Product selectedItem;
    /**
     * Starts as the creation time and is replaced by the server's lastRefreshTime on each parsed
     * page.
     */
    Date refreshTime = new Date();
    /**
     * Filled from the "advuid" extra by the bound subclass, before onCreate runs; it is sent with
     * every request.
     */
    String advUid;

    /**
     * Page numbers are 1-based; each page received moves on to the next.
     */
    int pageIndex = 1;
    /**
     * Items asked per page; parseResponse compares the received count with it to decide whether
     * more pages may follow.
     */
    private int pageSize = 20;

    /**
     * Created on the first item tap and reused; onPause dismisses it so it does not outlive the
     * visible screen.
     */
    private GoodsDetailPopup itemPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The adapter exists before the views are bound, so initViews can attach it.
        adapter = new CollaborationDetailAdapter(this, this);

        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The popup is null until the first item tap, hence the check.
        if (itemPopup != null) {
            itemPopup.dismiss();
        }
        super.onPause();
    }

    /**
     * Runs once the views are bound: puts the campaign header above the grid.
     */
    final void initViews() {
        // Inflated with no parent, so the header layout's root layout parameters are not applied
        // from a container.
        View header = LayoutInflater.from(activity).inflate(R.layout.collaborationdetail_head, null);
        headerImageView = (NetworkImageView) header.findViewById(R.id.collaboration_head_image);
        headerTitleView = (TextView) header.findViewById(R.id.collaboration_head_title);
        headerAmountView = (TextView) header.findViewById(R.id.collaboration_head_amount);
        headerDescView = (TextView) header.findViewById(R.id.collaboration_head_desc);
        headerDateView = (TextView) header.findViewById(R.id.collaboration_head_date);
        headerStatusView = (TextView) header.findViewById(R.id.collaboration_head_status);
        headerSubtitleView = (TextView) header.findViewById(R.id.collaboration_head_url);
        // The header is added before setAdapter is called.
        listView.getRefreshableView().a(header);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new CollaborationRefreshListener(this));
    }

    public void refreshList() {
        // Mode is set back to PULL_FROM_START before refreshing, so the refresh runs from the top
        // even if a full page had enabled BOTH.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setRefreshing();
    }

    final void prepareRefresh() {
        // With pageIndex at 1, the next parseResponse clears the adapter instead of appending.
        pageIndex = 1;
    }

    final void requestAdvertiser() {
        // Sends only advuid, with no paging parameters, to the same endpoint as loadList, but
        // handles the reply with CollaborationDetailLoadHandler.
        RequestParams params = new RequestParams();
        params.put("advuid", advUid);
        ApiClient.getInstance().getCampaignDetail(params, new CollaborationDetailLoadHandler(this));
    }

    final void loadList() {
        RequestParams params = new RequestParams();
        params.put("advuid", advUid);
        // Paging values are sent as strings, for example pageindex "3" and pagesize "20" for the
        // third page.
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        ApiClient.getInstance().getCampaignDetail(params, new CollaborationDetailResponseHandler(this));
    }

    /**
     * The first page replaces the grid, later pages add to it; a full page lets the user pull up for the next.
     */
    final void parseResponse(JSONObject response) throws JSONException {
        // Throws JSONException if lastRefreshTime or data is missing, before the grid is touched.
        refreshTime = FormatUtil.parseDate(response.getString("lastRefreshTime"), "yyyy-MM-dd HH:mm:ss");
        JSONArray data = response.getJSONArray("data");
        if (pageIndex == 1) {
            adapter.clear();
        }
        for (int i = 0; i < data.length(); i++) {
            Product product = new Product(data.getJSONObject(i));
            // Products already in the adapter, as judged by contains, are skipped, so an
            // overlapping page adds no duplicates.
            if (!adapter.contains(product)) {
                adapter.add(product);
            }
        }
        // Advances even when the page was empty, so the next load asks for the following page
        // number.
        ++pageIndex;
        // Example: 20 items fill the page and enable BOTH, which allows pulling up for the next
        // page; 13 items leave only PULL_FROM_START.
        listView.setMode(data.length() == pageSize ? Mode.BOTH : Mode.PULL_FROM_START);
    }

    final void joinCollaboration(Product item) {
        // Neither the back key nor a touch outside can dismiss the dialog; it goes to
        // AddCollaborationHandler along with the item.
        DialogFragment dialog = ProgressDialogFragment.createBuilder(activity, getSupportFragmentManager())
                .setMessage(R.string.add_item_loading).setCancelable(false).setCancelableOnTouchOutside(false).show();
        RequestParams params = new RequestParams();
        params.put("itemid", String.valueOf(item.getItemId()));
        ApiClient.getInstance().addShopItem(params, new AddCollaborationHandler(this, dialog, item));
    }

    final void finishWithAnimation() {
        activity.finish();
        // Finishes with the close_enter and close_exit transition instead of the default.
        activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the parent at its position, and is stored in selectedItem.
        selectedItem = (Product) parent.getItemAtPosition(position);
        if (itemPopup == null) {
            itemPopup = new GoodsDetailPopup(activity);
        }
        itemPopup.bindProduct(selectedItem);
        // A new action listener is set on every tap, along with the product just bound.
        itemPopup.setListener(new CollaborationDetailActionListener(this));
        itemPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The campaign's link in the header, without underline; a tap opens it in the app's browser.
     */
    static final class NoLineClickSpan extends ClickableSpan {
        private final CollaborationDetailActivity activity;
        private final String url;

        NoLineClickSpan(CollaborationDetailActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the paint's link colour but drops the underline that ClickableSpan draws by
            // default.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(activity, WebViewActivity_.class);
            intent.putExtra("url", url);
            // The browser screen's title is whatever the header title view shows at tap time.
            intent.putExtra("title", activity.headerTitleView.getText().toString());
            activity.startActivity(intent);
        }
    }
}
