/*
 * Extends the item index activity with intent handling and view binding. Before the base onCreate
 * runs, the sort field, keyword, category id, adv uid and title are copied from the intent extras,
 * and setIntent copies them again for a new intent. Setting the layout triggers onViewChanged,
 * which assigns the view fields, attaches the advertising, menu and back listeners when those
 * views exist, and calls initContent. refreshView doesn't refresh directly but posts a task to a
 * handler on the main looper.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.SlideMenu;
import com.peldara.dt.view.SlideView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SysItemIndexActivity_ extends SysItemIndexActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous notifier is kept and put back after the base onCreate, so only this
        // activity's views report to viewHelper.
        OnViewChangedNotifier localActivityAnnotationHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        // Runs before super.onCreate so that the base onCreate already sees the values passed in
        // the intent.
        loadCachedCategories();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(localActivityAnnotationHelper);
        setContentView(2130903074);
    }

    private void loadCachedCategories() {
        // Only keys present in the extras overwrite a field. With no extras, or on a new intent
        // lacking a key, the field keeps its earlier value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("sortfield"))
                sortField = (extras.getString("sortfield"));
            if (extras.containsKey("keyword")) {
                keyword = (extras.getString("keyword"));
            }

            if (extras.containsKey("categoryid")) {
                categoryId = (extras.getString("categoryid"));
            }

            if (extras.containsKey("advuid")) {
                advUid = (extras.getString("advuid"));
            }

            if (extras.containsKey("title"))
                title = (extras.getString("title"));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manual back-key mapping covers only API levels below 5, which lack onBackPressed.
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
        slideMenu = ((SlideMenu) finder.findViewById(2131230761));
        pullListView = ((PullToRefreshGridView) finder.findViewById(2131230729));
        advButton = ((Button) finder.findViewById(2131230771));
        emptyView = finder.findViewById(2131230773);
        headerLayout = ((LinearLayout) finder.findViewById(2131230758));
        menuButton = ((ImageButton) finder.findViewById(2131230763));
        sortRadioGroup = ((RadioGroup) finder.findViewById(2131230766));
        loginHint = finder.findViewById(2131230779);
        titleView = ((TextView) finder.findViewById(2131230744));
        bannerView = ((SlideView) finder.findViewById(2131230762));
        backButton = ((ImageButton) finder.findViewById(2131230745));
        filterRadioButton = ((RadioButton) finder.findViewById(2131230769));
        // Each listener is attached only when its view is in the layout; initContent is called
        // last, after every view field has been assigned.
        if (advButton != null) {
            advButton.setOnClickListener(new IndexAdvClickListener(this));
        }
        if (menuButton != null) {
            menuButton.setOnClickListener(new IndexTopClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new IndexBackClickListener(this));
        }
        initContent();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Bound to the main looper, so a refreshView call from any thread reaches the task on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void refreshView() {
        // The task runs later, after the current message, not inside this call.
        Object localObject = new IndexDelayedLoadTask(this);
        mainHandler.post((Runnable) localObject);
    }

    @Override
    public final void setIntent(Intent intent) {
        // Without re-reading, the fields would keep the previous intent's values.
        super.setIntent(intent);
        loadCachedCategories();
    }

    // Runs the inherited refreshView() implementation.
    private void superRefreshView() {
        super.refreshView();
    }
}
