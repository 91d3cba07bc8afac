/*
 * Subclass of MyDsdActivity that binds its views and click listeners once a layout is set.
 * onCreate makes this instance's OnViewChangedNotifier the current one and registers itself with
 * it. It then fetches the input method and layout inflater services, runs the parent onCreate,
 * puts the earlier notifier back and sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged. onViewChanged looks up the views by id, attaches the back
 * and search listeners and calls initHeader last, so initHeader runs only after the fields are
 * filled.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyDsdActivity_ extends MyDsdActivity
    implements HasViews, OnViewChangedListener
{

    public MyDsdActivity_()
    {
        // One notifier per instance: it holds the listeners registered during onCreate, and every
        // setContentView overload fires it.
        viewInjector = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        headerDivider = hasViews.findViewById(2131230743);
        searchInput = (TextView)hasViews.findViewById(2131230758);
        backButton = (ImageButton)hasViews.findViewById(2131230745);
        noDataView = hasViews.findViewById(2131230773);
        searchButton = (Button)hasViews.findViewById(2131230836);
        listView = (XListView)hasViews.findViewById(2131230772);
        loginBanner = hasViews.findViewById(2131230779);
        // A view missing from the layout comes back null, so listeners go only on the buttons that
        // were found.
        if(backButton != null)
            backButton.setOnClickListener(new DsdBackClickListener(this));
        if(searchButton != null)
            searchButton.setOnClickListener(new DsdAddItemsClickListener(this));
        initHeader();
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        // The earlier notifier is kept and restored after super.onCreate, so only registrations
        // made during this onCreate land on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both services are fetched before super.onCreate, so the parent's onCreate can already
        // use inputMethodManager and inflater.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        inflater = (LayoutInflater)getSystemService("layout_inflater");
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903061);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before ECLAIR the platform does not dispatch onBackPressed, so the first back press
        // (repeat count 0) is routed there by hand; the key event still goes on to super.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier viewInjector;
}
