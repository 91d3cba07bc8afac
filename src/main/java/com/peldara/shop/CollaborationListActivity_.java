/*
 * Binds CollaborationListActivity's list, empty view and back button once the layout is set, then
 * runs initViews, which starts the first refresh. During onCreate this instance registers with its
 * own notifier. The setContentView overloads fire that notifier to run onViewChanged.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the list, its empty view and the back button, then starts the list.
 */
public final class CollaborationListActivity_ extends CollaborationListActivity implements HasViews, OnViewChangedListener {
    /**
     * Private notifier; onCreate registers onViewChanged with it, and setContentView fires it.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = (XListView) hasViews.findViewById(R.id.collaboration_list);
        emptyView = hasViews.findViewById(R.id.collaboration_list_empty);
        backButton = (ImageButton) hasViews.findViewById(R.id.collaboration_list_back);
        if (backButton != null) {
            // The back button gets CollaborationListRetryClickListener only when the layout
            // provides it.
            backButton.setOnClickListener(new CollaborationListRetryClickListener(this));
        }
        // initViews calls methods on listView without a check, so the layout must contain
        // collaboration_list.
        initViews();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Helper is made current only while registering and during super.onCreate; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which binds the views and starts the list refresh.
        setContentView(R.layout.activity_collaborationlist);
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
