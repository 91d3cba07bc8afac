/*
 * Wires the bank-card form into BankAddActivity through the AndroidAnnotations view-change
 * notifier. While onCreate runs, this instance registers with a private notifier. Each later
 * setContentView call fires that notifier, so onViewChanged binds the fields, attaches the picker,
 * submit and back listeners, and then calls loadBankInfo. The order matters: registration must
 * finish before the layout is set.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the add-card form and its three click listeners to BankAddActivity, then loads the bank list.
 */
public final class BankAddActivity_ extends BankAddActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; onViewChanged is registered with it, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier helper;

    public BankAddActivity_() {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks the id, so listeners are attached only
        // after null checks.
        backButton = (ImageButton) hasViews.findViewById(R.id.btnBack);
        holderText = (TextView) hasViews.findViewById(R.id.bank_holder_text);
        cardNumberEdit = (TextView) hasViews.findViewById(R.id.bank_card_input);
        View view = hasViews.findViewById(R.id.bank_pick_row);
        if (view != null) {
            view.setOnClickListener(new BankPopupClickListener(this));
        }
        view = hasViews.findViewById(R.id.submit_button);
        if (view != null) {
            view.setOnClickListener(new BankSubmitClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new BankAddBackClickListener(this));
        }
        // Runs last, so the views and listeners above are in place before the bank list is
        // requested.
        loadBankInfo();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Makes helper the current notifier so the registration below lands on it; the previous
        // one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires helper and therefore onViewChanged, which binds views and starts loadBankInfo; it
        // must come after the notifier is restored.
        setContentView(R.layout.activity_bank_add);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below API level 5 (ECLAIR), a first, non-repeated back key press is routed to
        // onBackPressed. The key is still passed on to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }
}
