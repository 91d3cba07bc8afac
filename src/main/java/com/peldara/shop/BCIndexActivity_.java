/*
 * Binds views, launch extras and click listeners onto BCIndexActivity, then runs its initViews.
 * onCreate installs its own view notifier and reads the extras before the base onCreate creates
 * the adapter. Setting the layout then fires onViewChanged, which looks up each view, attaches the
 * back, category, advertisement and search click handlers, and calls initViews last. setIntent
 * reads the extras again but does not repeat initViews.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.SlideMenu;
import com.peldara.dt.view.SlideView;
import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BCIndexActivity_ extends BCIndexActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Receives the notification each setContentView overload sends, and calls onViewChanged on
     * this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Views that are absent from the layout come back null; listeners are attached only to
        // those found, but initViews still dereferences every field.
        categoryTabs = (SlideView)finder.findViewById(R.id.categoryTabs);
        // The backButton field is bound to the categoryButton view; it closes the activity and is
        // also the anchor for every popup.
        backButton = (ImageButton)finder.findViewById(R.id.categoryButton);
        loadingView = finder.findViewById(R.id.loadingView);
        searchButton = (ImageButton)finder.findViewById(R.id.searchButton);
        categoryMenu = (SlideMenu)finder.findViewById(R.id.categoryMenu);
        itemListView = (XListView)finder.findViewById(R.id.itemListView);
        keywordEdit = (TextView)finder.findViewById(R.id.keywordEdit);
        bottomBar = finder.findViewById(R.id.bottomBar);
        advButton = (Button)finder.findViewById(R.id.advButton);
        filterRadio = (RadioButton)finder.findViewById(R.id.filterRadio);
        sortGroup = (RadioGroup)finder.findViewById(R.id.sortGroup);
        tipView = (TextView)finder.findViewById(R.id.tipView);
        if (backButton!= null) {
            backButton.setOnClickListener(new BCIndexActivity_.BackClickListener());
        }
        // Tapping searchView opens the category grid popup, not a search.
        View searchView = finder.findViewById(R.id.searchView);
        if (searchView!= null) {
            searchView.setOnClickListener(new BCIndexActivity_.CategoryClickListener());
        }
        if (advButton!= null) {
            advButton.setOnClickListener(new BCIndexActivity_.AdvClickListener());
        }
        if (searchButton!= null) {
            searchButton.setOnClickListener(new BCIndexActivity_.SearchClickListener());
        }
        initViews();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Only keys present in the extras overwrite a field, so absent keys keep their defaults, for
     * example notifyType "".
     */
    private void injectExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("notify_type")) {
                notifyType = bundle.getString("notify_type");
            }
            if (bundle.containsKey("sortfield")) {
                sortField = bundle.getString("sortfield");
            }
            if (bundle.containsKey("keyword")) {
                keyword = bundle.getString("keyword");
            }
            if (bundle.containsKey("categoryid")) {
                categoryId = bundle.getString("categoryid");
            }
            if (bundle.containsKey("advuid")) {
                advUid = bundle.getString("advuid");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
        }
    }



    @Override
    public final void onCreate(Bundle bundle) {
        // The injector is active only while onCreate runs, so that the registration below goes to
        // it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        inputManager = (InputMethodManager)getSystemService("input_method");
        injectExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout makes the injector call onViewChanged, so extras and the adapter must
        // already be in place at this point.
        setContentView(0x7f030003);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Before Eclair, a first back press is routed to onBackPressed here; the key is still
        // passed to the superclass.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * New extras update the launch fields, but the views and filters set up by initViews are not
     * applied again.
     */
    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras();
    }

    private class BackClickListener
        implements android.view.View.OnClickListener
    {

        public final void onClick(View view) {
            closeActivity();
        }
    }

    private class CategoryClickListener
        implements android.view.View.OnClickListener
    {

        public final void onClick(View view) {
            showCategoryPopup();
        }
    }

    private class AdvClickListener
        implements android.view.View.OnClickListener
    {

        public final void onClick(View view) {
            showAdvPopup();
        }
    }

    private class SearchClickListener
        implements android.view.View.OnClickListener
    {

        /**
         * Loads the next page with the current edit text, without resetting pageIndex or clearing
         * the list.
         */
        public final void onClick(View view) {
            loadMore();
        }
    }

}
