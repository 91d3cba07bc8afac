/*
 * Binds the main tab screen's views and feeds launch extras to MainTabActivity. onCreate reads the
 * notify extra and the inflater, lets the base class run, then sets the layout; each
 * setContentView makes the notifier call onViewChanged, which finds the TabHost and TabWidget and
 * calls setupTabs.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainTabActivity_
    extends MainTabActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {


        tabWidget = ((TabWidget) finder.findViewById(android.R.id.tabs));
        tabHost = ((TabHost) finder.findViewById(android.R.id.tabhost));
        setupTabs();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate and restored afterwards, with this
        // activity registered as its listener.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate and setContentView because setupTabs, reached from
        // onViewChanged, inflates the tab indicators with it; injectExtras runs early for the same
        // reason, so notifyType is known when the tabs are built.
        layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(0x7f030010);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the platform does not route the back key to onBackPressed, so it is called
        // here.
        if ((SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps notifyType in step when the intent is replaced; an intent
        // without the key leaves the previous value.
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null)&&extras_.containsKey(PREF_NOTIFY_TYPE)) {
            notifyType = extras_.getString(PREF_NOTIFY_TYPE);
        }
    }

}
