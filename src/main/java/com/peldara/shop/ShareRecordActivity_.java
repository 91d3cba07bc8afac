/*
 * Wires ShareRecordActivity to its layout. During onCreate it makes its own OnViewChangedNotifier
 * current only around the base onCreate, then sets the layout. Each setContentView overload
 * triggers onViewChanged, which finds the loading view, list and back button, attaches back and
 * my-tab listeners, and calls setupListView.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareRecordActivity_ extends ShareRecordActivity
    implements HasViews, OnViewChangedListener
{

    public ShareRecordActivity_()
    {
        injector = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        loadingView = viewfinder.findViewById(0x7f080035);
        listView = (XListView)viewfinder.findViewById(0x7f080034);
        backButton = (ImageButton)viewfinder.findViewById(0x7f080019);
        if(backButton != null)
            backButton.setOnClickListener(new ShareRecordBackClickListener(this));
        // This view is looked up only to receive the my-tab listener and is kept in no field.
        View view = viewfinder.findViewById(0x7f080076);
        if(view != null)
            view.setOnClickListener(new ShareRecordMyTabClickListener(this));
        // setupListView needs loadingView, listView and the adapter. The first two were just
        // assigned, and the adapter was built in the base onCreate, which runs before
        // setContentView triggers this callback.
        setupListView();
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The base onCreate runs while the injector is current and before any layout is set.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(0x7f03001d);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // onBackPressed is not dispatched by the platform before API level 5
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier injector;
}
