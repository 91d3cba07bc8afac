/*
 * Subclass of MyIncomeListActivity that fills its view fields from the layout and starts the list.
 * onCreate installs this instance's notifier, registers itself, runs the parent onCreate so the
 * adapter exists, restores the earlier notifier and sets the layout. The setContentView overloads
 * then fire onViewChanged. That method looks up the title, empty view, back button and list,
 * attaches two click listeners and calls initList last.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyIncomeListActivity_ extends MyIncomeListActivity
    implements HasViews, OnViewChangedListener
{

    public MyIncomeListActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        titleView = (TextView)hasViews.findViewById(2131230837);
        emptyView = hasViews.findViewById(2131230773);
        backButton = (ImageButton)hasViews.findViewById(2131230745);
        listView = (XListView)hasViews.findViewById(2131230772);
        // This view is not kept in a field; it gets a MyIncomeListRefreshClickListener only if the
        // layout has it.
        View view = hasViews.findViewById(2131230838);
        if(view != null)
            view.setOnClickListener(new MyIncomeListRefreshClickListener(this));
        if(backButton != null)
            backButton.setOnClickListener(new MyIncomeListLoadClickListener(this));
        // Must stay after the lookups, because initList uses listView.
        initList();
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // super.onCreate builds the adapter that initList attaches, and it runs before
        // setContentView triggers onViewChanged.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903062);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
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
