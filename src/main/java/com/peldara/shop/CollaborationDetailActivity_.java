/*
 * Binds CollaborationDetailActivity's grid, title and back button, and reads the "advuid" extra.
 * Extras are read before super.onCreate, so advUid is set before the parent's setup, and again
 * whenever setIntent is called. During onCreate this instance registers with its own notifier. The
 * setContentView call then fires onViewChanged, which binds the views, runs initViews and posts
 * the first refresh onto the grid's message queue.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the extra "advuid" before the base onCreate, binds the views and starts the first refresh once the
 * screen runs.
 */
public final class CollaborationDetailActivity_ extends CollaborationDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Private notifier that carries the onViewChanged registration from onCreate to the
     * setContentView overloads.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = (PullToRefreshHeaderGridView) hasViews.findViewById(R.id.collaboration_detail_grid);
        titleView = (TextView) hasViews.findViewById(R.id.collaboration_detail_title);
        backButton = (ImageButton) hasViews.findViewById(R.id.collaboration_detail_back);
        if (backButton != null) {
            // The back button gets CollaborationDetailRetryClickListener; the grid and title get
            // no listeners here.
            backButton.setOnClickListener(new CollaborationDetailRetryClickListener(this));
        }
        // initViews uses listView without a null check, so the layout must contain
        // collaboration_detail_grid.
        initViews();
        // Posting delays the first refresh until the grid's queued message runs, after binding and
        // onCreate have returned.
        listView.post(new CollaborationDetailRefreshRunnable(this));
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so advUid is already set when the parent's onCreate and the
        // first requests run.
        readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_collaborationdetail);
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        // With no extras or no "advuid" key, advUid keeps its previous value, which is null on
        // first creation.
        if (args != null && args.containsKey("advuid")) {
            advUid = args.getString("advuid");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacement intent updates advUid; the next request uses the
        // new value.
        readIntentExtras();
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }
}
