/*
 * Lists the server's campaigns in an XListView; initViews attaches the adapter and pull listener
 * and starts a refresh. loadCollaborations requests the list with CollaborationListLoadHandler.
 * Tapping an item opens CollaborationDetailActivity_ with the item's advuid as the extra that
 * screen reads. The bound subclass must set listView before initViews runs.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.peldara.dt.model2.AdvItem;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.Date;

/**
 * The server's campaigns; a tap on one opens its detail.
 */
public class CollaborationListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * Set to this in onCreate and used as the Context for intents and transitions.
     */
    CollaborationListActivity activity;

    public XListView listView;
    /**
     * Bound by the subclass to collaboration_list_empty; not used in this class.
     */
    public View emptyView;
    public ImageButton backButton;

    CollaborationListAdapter adapter;
    /**
     * Initialized to the creation time and not updated in this class.
     */
    Date lastRefreshTime = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created in onCreate, before the views are bound, so initViews can attach it.
        adapter = new CollaborationListAdapter(this, this);

        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);

        super.onDestroy();
    }

    /**
     * Runs once the views are bound; the first refresh loads the list.
     */
    final void initViews() {
        listView.setAdapter(adapter);
        listView.setListViewListener(new CollaborationListPullListener(this));
        listView.setOnItemClickListener(this);
        // Starts loading right after the adapter and listeners are attached, so there is no
        // separate first-load call.
        listView.startRefresh();
    }

    final void loadCollaborations() {
        // Sends an empty parameter set, so the whole list comes from one request with no paging.
        ApiClient.getInstance().listCampaigns(new RequestParams(), new CollaborationListLoadHandler(this));
    }

    final void finishWithAnimation() {
        activity.finish();
        activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvItem item = (AdvItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity, CollaborationDetailActivity_.class);
        // The advuid extra is what CollaborationDetailActivity_ reads before its onCreate to pick
        // the campaign.
        intent.putExtra("advuid", item.getAdvUid());
        activity.startActivity(intent);
        // Uses the open_enter and open_exit pair; the finishWithAnimation method above uses the
        // close pair.
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }
}
