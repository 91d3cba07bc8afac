/*
 * Binds the registration screen's views and click listeners to the RegeditActivity fields, and
 * copies loginType, accessToken and uid from the launching intent. In onCreate it makes its own
 * OnViewChangedNotifier current, registers itself, reads the extras and runs the base onCreate,
 * then restores the previous notifier and sets the layout. Each setContentView overload fires
 * notifyViewChanged, which calls onViewChanged to look up views, attach listeners and finally call
 * initView.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegeditActivity_ extends RegeditActivity
    implements HasViews, OnViewChangedListener
{

    public RegeditActivity_()
    {
        // The notifier has to exist before onCreate, which makes it current so view-change
        // callbacks reach this activity.
        injector = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        mobileText = (TextView)viewfinder.findViewById(0x7f080082);
        codeInput = (EditText)viewfinder.findViewById(0x7f08004a);
        resendButton = (Button)viewfinder.findViewById(0x7f08004b);
        tipText = (TextView)viewfinder.findViewById(0x7f080081);
        confirmButton = (Button)viewfinder.findViewById(0x7f080083);
        titleText = (TextView)viewfinder.findViewById(0x7f080018);
        backButton = (ImageButton)viewfinder.findViewById(0x7f080019);
        // A listener is attached only when its view was found, so a layout without that button
        // skips the listener instead of throwing.
        if(backButton != null)
            backButton.setOnClickListener(new RegeditBackClickListener(this));
        if(confirmButton != null)
            confirmButton.setOnClickListener(new RegeditSubmitCodeClickListener(this));
        if(resendButton != null)
            resendButton.setOnClickListener(new RegeditResendSmsClickListener(this));
        initView();
    }

    @Override
    public final View findViewById(int id)
    {
        // This is the HasViews lookup that the notifier passes back into onViewChanged, and it
        // delegates straight to the activity.
        return super.findViewById(id);
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // A field is assigned only when its key is present, so a missing key leaves the field's
        // value unchanged; with no extras at all nothing changes.
        if(bundle != null)
        {
            if(bundle.containsKey("loginType"))
                loginType = bundle.getInt("loginType");
            if(bundle.containsKey("accessToken"))
                accessToken = bundle.getString("accessToken");
            if(bundle.containsKey("uid"))
                userId = bundle.getString("uid");
        }
    }

    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so the base onCreate already sees loginType,
        // accessToken and userId.
        readIntentExtras();
        super.onCreate(bundle);
        // The notifier is restored before setContentView, yet binding still happens because the
        // setContentView overloads call the injector field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(0x7f03001b);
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

    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replacement intent re-reads its extras; keys absent from it keep the values from the
        // earlier intent.
        readIntentExtras();
    }

    private final OnViewChangedNotifier injector;
}
