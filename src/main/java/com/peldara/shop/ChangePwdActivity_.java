/*
 * Binds ChangePwdActivity's three password fields, back button and submit button once its layout
 * is set. During onCreate this instance registers with its own AndroidAnnotations notifier. The
 * setContentView overloads fire that notifier, which calls onViewChanged to look up the views and
 * attach the submit and back click listeners. Only after that can submitPassword read the fields.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the password fields and the back and submit click listeners to ChangePwdActivity once the
 * content view is set.
 */
public final class ChangePwdActivity_ extends ChangePwdActivity implements HasViews, OnViewChangedListener {
    /**
     * Private notifier; onViewChanged is attached to it during onCreate and run by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier helper;

    public ChangePwdActivity_() {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Lookups return null when the layout has no such id; the fields stay null in that case.
        backButton = (ImageButton) hasViews.findViewById(R.id.btnBack);
        oldPwdInput = (EditText) hasViews.findViewById(R.id.old_password_input);
        newPwdInput = (EditText) hasViews.findViewById(R.id.new_password_input);
        renewPwdInput = (EditText) hasViews.findViewById(R.id.confirm_password_input);
        // The submit button is not kept in a field; it is found only to attach the listener that
        // leads to submitPassword.
        View view = hasViews.findViewById(R.id.submit_button);
        if (view != null) {
            view.setOnClickListener(new ChangePwdSubmitClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new ChangePwdBackClickListener(this));
        }
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps helper in as the current notifier so registerOnViewChangedListener attaches this
        // to it. The previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires helper, which runs onViewChanged and binds the fields.
        setContentView(R.layout.activity_changepwd);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Before API level 5, the first back key press (repeat count 0) is sent to onBackPressed
        // by hand. The event still goes on to super.onKeyDown.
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
