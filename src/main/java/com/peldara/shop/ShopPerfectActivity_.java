/*
 * Binds ShopPerfectActivity's submit button, slogan view, shop name view and back button once the
 * layout is set, and attaches the submit and exit listeners. onCreate makes its own
 * OnViewChangedNotifier current only around the base onCreate, then sets the layout. Every
 * setContentView overload calls notifyViewChanged, which brings control back to onViewChanged.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopPerfectActivity_ extends ShopPerfectActivity
    implements HasViews, OnViewChangedListener
{

    public ShopPerfectActivity_()
    {
        injector = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        submitButton = (Button)viewfinder.findViewById(0x7f080021);
        sloganView = (TextView)viewfinder.findViewById(0x7f080090);
        shopNameView = (TextView)viewfinder.findViewById(0x7f08008c);
        backButton = (ImageButton)viewfinder.findViewById(0x7f080019);
        // Listeners go only on views that were found, and no setup method runs after binding.
        if(submitButton != null)
            submitButton.setOnClickListener(new ShopPerfectSubmitClickListener(this));
        if(backButton != null)
            backButton.setOnClickListener(new ShopPerfectExitClickListener(this));
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, and it is put back right after
        // the base onCreate, so the swap covers only that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(0x7f03001f);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // onBackPressed is not dispatched by the platform before API level 5
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        // After the older-platform onBackPressed call, back is still passed to the default key
        // handling.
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
