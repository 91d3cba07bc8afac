/*
 * Binds MyBcActivity's views once its layout is set, wires the back and clear-footprint clicks,
 * and reads the "type" extra from the intent. onCreate reads type first, then runs the base
 * onCreate with binder as the current notifier, then sets the layout. notifyViewChanged then calls
 * onViewChanged, which assigns the views and calls setupViewPager. setIntent reads type again from
 * the new intent.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.os.Build;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBcActivity_ extends MyBcActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    /**
     * Key code 4 is KEYCODE_BACK. A first press, not a repeat, goes to onBackPressed when getSdkInt()
     * is below 5, and the event still reaches super.
     */
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public final void setContentView(View view)
    {
        super.setContentView(view);
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public final void onViewChanged(org.androidannotations.api.view.HasViews viewfinder)
    {
        viewPager = (ViewPager)viewfinder.findViewById(0x7f08004f);
        tabIndicator = (TabPageIndicator)viewfinder.findViewById(0x7f08006a);
        zujiButton = (Button)viewfinder.findViewById(0x7f08006b);
        // Each listener is attached only if its view exists in the layout; a missing view is
        // skipped.
        if(zujiButton != null)
            zujiButton.setOnClickListener(new BcClearZujiClickListener(this));
        View view = viewfinder.findViewById(0x7f080019);
        if(view != null)
            view.setOnClickListener(new BcBackClickListener(this));
        // Runs last because setupViewPager uses viewPager, tabIndicator and zujiButton assigned
        // above.
        setupViewPager();
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        // While binder is the current notifier, this activity registers on it as listener; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // type is read before super.onCreate and the layout, so setupViewPager sees it.
        readIntentType();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires notifyViewChanged, which leads to onViewChanged.
        setContentView(0x7f030011);
    }

    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Only type is refreshed here; the pager is not set up again.
        readIntentType();
    }

    private void readIntentType()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // type changes only when the key is present, so extras without it keep the earlier
            // value.
            if(bundle.containsKey("type"))
                type = bundle.getString("type");
        }
    }
}
