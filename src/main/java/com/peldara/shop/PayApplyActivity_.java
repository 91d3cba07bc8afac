/*
 * Subclass of PayApplyActivity that reads intent extras, binds its views and click listeners, and
 * fills in the starting text. loadExtras runs before super.onCreate and again from setIntent, and
 * copies processing and balance into the parent fields when they are present. After the layout is
 * set, onViewChanged looks up the views and attaches click listeners for back, records, bank
 * select, help and submit. It then applies processing and balance to the views.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.NetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayApplyActivity_ extends PayApplyActivity
    implements HasViews, OnViewChangedListener
{

    public PayApplyActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    private void loadExtras()
    {
        // Each key is read only when present, so a missing extra keeps the field default:
        // processing false, balance "0.00".
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("processing"))
                processing = bundle.getBoolean("processing");
            if(bundle.containsKey("balance"))
                balance = bundle.getString("balance");
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        accountView = (TextView)hasViews.findViewById(2131230841);
        bankNameView = (TextView)hasViews.findViewById(2131230825);
        amountInput = (TextView)hasViews.findViewById(2131230843);
        backButton = (ImageButton)hasViews.findViewById(2131230745);
        balanceView = (TextView)hasViews.findViewById(2131230842);
        bankLogo = (NetworkImageView)hasViews.findViewById(2131230801);
        submitButton = (Button)hasViews.findViewById(2131230753);
        if(backButton != null)
            backButton.setOnClickListener(new PayApplyBackClickListener(this));
        View view = hasViews.findViewById(2131230839);
        if(view != null)
            view.setOnClickListener(new PayApplyRecordsClickListener(this));
        // One local variable is reused for the three views that need a click listener but no
        // field.
        view = hasViews.findViewById(2131230754);
        if(view != null)
            view.setOnClickListener(new PayApplyBankSelectClickListener(this));
        view = hasViews.findViewById(2131230844);
        if(view != null)
            view.setOnClickListener(new PayApplyWithdrawHelpClickListener(this));
        if(submitButton != null)
            submitButton.setOnClickListener(new PayApplySubmitClickListener(this));

        // When a withdrawal is already being processed, submit is disabled and its label replaced.
        if(processing) {
            submitButton.setEnabled(false);
            submitButton.setText("提现处理中...");
        }
        // The bank name view starts with a string resource and is shown; onEventMainThread
        // replaces the text once a bank is picked.
        bankNameView.setText(getString(2131034352));
        bankNameView.setVisibility(View.VISIBLE);
        balanceView.setText(balance);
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
        // Extras are loaded before setContentView, so onViewChanged already sees processing and
        // balance from the intent.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903063);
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

    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Keeps processing and balance in step with an intent passed to setIntent.
        loadExtras();
    }

    private final OnViewChangedNotifier viewInjector;
}
