/*
 * Wires SysBgListActivity to its layout. During super.onCreate this object is registered with
 * contentBinder; setContentView then loads the layout and notifies contentBinder, whose callback
 * onViewChanged fills gridView and backButton, hooks the back button and starts loadBackgrounds.
 * Every setContentView overload ends with the same notification, so each call redoes the lookup
 * and starts a fresh load.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.os.Build;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SysBgListActivity_ extends SysBgListActivity
        implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier contentBinder = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews viewfinder) {
        // Either lookup may return null; only backButton is checked here, while loadBackgrounds
        // uses gridView directly.
        gridView = ((GridView) viewfinder.findViewById(R.id.listView));
        backButton = ((ImageButton) viewfinder.findViewById(R.id.button_back));
        if (backButton != null) {
            backButton.setOnClickListener(new SysBgListClickListener(this));
        }
        // Runs here because gridView has just been assigned, which loadBackgrounds needs.
        loadBackgrounds();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier
                .replaceNotifier(contentBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Content is set after replaceNotifier gets back its previous value, outside the window around
        // super.onCreate.
        setContentView(R.layout.activity_list_sysbackgrounds);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below API level 5, a back key with repeat count 0 calls onBackPressed and then falls
        // through to default and super.onKeyDown like every other key; repeated presses go only to
        // super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (i) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyevent.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                default:
                    return super.onKeyDown(i, keyevent);
            }
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // Notifying after super.setContentView lets onViewChanged find the views of the new
        // layout.
        contentBinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        contentBinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        contentBinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
