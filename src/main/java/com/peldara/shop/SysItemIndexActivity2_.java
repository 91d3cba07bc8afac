/*
 * Extends the index activity with view binding. onCreate installs its own view-changed notifier
 * around the base onCreate and then sets the layout. Each setContentView overload notifies that
 * notifier, whose callback onViewChanged looks up the views by id, attaches the back and reload
 * listeners and finally calls initViews.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SysItemIndexActivity2_ extends SysItemIndexActivity2
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was active, so registering this activity now
        // puts it on viewHelper. The old one is restored once the base onCreate has run.
        OnViewChangedNotifier localActivityAnnotationHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before the base onCreate so hideSoftInput has a manager from the start.
        this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(localActivityAnnotationHelper);
        // The layout is set after super.onCreate so the adapters exist when onViewChanged calls
        // initViews.
        setContentView(2130903075);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform has no onBackPressed callback, so the back key is mapped
        // to it by hand; on newer levels the framework calls it itself.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        searchView = ((TextView) finder.findViewById(2131230758));
        viewPager = ((ViewPager) finder.findViewById(2131230799));
        bannerIndicator = ((CirclePageIndicator) finder.findViewById(2131230826));
        backButton = ((ImageButton) finder.findViewById(2131230745));
        gridView = ((GridView) finder.findViewById(2131230729));
        // The two listeners are attached only when their views exist in the layout; initViews then
        // runs once all view fields are assigned.
        if (backButton != null) {
            backButton.setOnClickListener(new IndexRetryClickListener(this));
        }
        View view = finder.findViewById(2131230867);
        if (view != null) {
            view.setOnClickListener(new IndexReloadClickListener(this));
        }
        initViews();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }
}
