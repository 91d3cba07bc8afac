package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBankSelectActivity_ extends MyBankSelectActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. A first press, not a repeat, goes to onBackPressed when
        // getSdkInt() is below 5, and the event still reaches super.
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
        listView = (XListView)viewfinder.findViewById(0x7f080034);
        backButton = (ImageButton)viewfinder.findViewById(0x7f080019);
        if(backButton != null)
            backButton.setOnClickListener(new BankSelectClickListener(this));
        // setupList needs listView, found just above, and adapter, which the base onCreate creates
        // before setContentView is called.
        setupList();
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        // The value returned for binder is passed back to replaceNotifier once super.onCreate returns, so the
        // call on the next line covers only the base onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(0x7f030014);
    }
}
