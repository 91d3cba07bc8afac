/*
 * Wires SysItemSearchResultActivity to its layout. onCreate reads the intent extras into the
 * parent's public fields and fetches the input method service before super.onCreate, then sets the
 * content view. That fires onViewChanged, which binds the views, attaches click listeners and
 * finally calls initViews. The order matters: initViews reads the extras and the grid, and the
 * parent's onCreate must already have created resultAdapter.
 */
package com.peldara.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SysItemSearchResultActivity_
    extends SysItemSearchResultActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Only keys present in the extras are copied, and the others keep their defaults. "sortfield"
     * fills sortFieldDesc, the value sent to the server, while "sortfielddesc" fills
     * sortFieldTitle, the button label.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("sortfield")) {
                this.sortFieldDesc = extras_.getString("sortfield");
            }
            if (extras_.containsKey("keyword")) {
                this.keyword = extras_.getString("keyword");
            }
            if (extras_.containsKey("sortfielddesc")) {
                this.sortFieldTitle = extras_.getString("sortfielddesc");
            }
            if (extras_.containsKey("advdesc")) {
                this.advDesc = extras_.getString("advdesc");
            }
            if (extras_.containsKey("advuid")) {
                this.advUid = extras_.getString("advuid");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews finder_) {
        resultGrid = ((PullToRefreshGridView) finder_.findViewById(R.id.resultGrid));
        backButton = ((ImageButton) finder_.findViewById(R.id.backButton));
        sortButton = ((Button) finder_.findViewById(R.id.sortButton));
        filterButton = ((Button) finder_.findViewById(R.id.filterButton));
        keywordInput = ((TextView) finder_.findViewById(R.id.keywordInput));
        // Buttons missing from the layout are skipped instead of failing, but initViews uses
        // resultGrid and keywordInput without such a check.
        if (backButton != null) {
            backButton.setOnClickListener(new SearchResultBackClickListener(this));
        }
        if (filterButton != null) {
            filterButton.setOnClickListener(new SearchResultFilterClickListener(this));
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new SearchResultSortClickListener(this));
        }
        // Runs last, once every view field has been assigned.
        initViews();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current, with this activity registered as its listener,
        // while the parent's onCreate runs; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the overridden setContentView below, which notifies onViewChanged.
        setContentView(2130903077);
    }

    // onBackPressed is not dispatched before API level 5
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms before API level 5 a first back key press is routed to onBackPressed, and
        // the event is still passed on to the superclass.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent; initViews is not run again here, so the views
        // keep what they showed.
        readIntentExtras();
    }

}
