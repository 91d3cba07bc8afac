/*
 * Does the login screen's view binding. onCreate swaps in its own notifier and registers itself
 * while the parent's onCreate runs, then restores the previous notifier and sets the login layout.
 * Each setContentView overload notifies, so onViewChanged runs after every content change. There
 * it looks up the two fields and gives each button present in the layout its own click listener
 * that calls back into this activity.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the account and password fields and wires the five buttons of the login screen once the
 * content view is set.
 */
public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The two fields are stored even when null; login reads them, so both ids must exist in
        // the layout.
        usernameInput = (EditText) hasViews.findViewById(R.id.login_username);
        passwordInput = (EditText) hasViews.findViewById(R.id.login_password);
        // One local is reused for each button; a button missing from the layout is skipped and
        // gets no listener.
        View view = hasViews.findViewById(R.id.login_button);
        if (view != null) {
            view.setOnClickListener(new LoginSubmitClickListener(this));
        }
        view = hasViews.findViewById(R.id.login_qq);
        if (view != null) {
            view.setOnClickListener(new LoginQqClickListener(this));
        }
        view = hasViews.findViewById(R.id.login_findpwd);
        if (view != null) {
            view.setOnClickListener(new LoginFindPwdClickListener(this));
        }
        view = hasViews.findViewById(R.id.login_weibo);
        if (view != null) {
            view.setOnClickListener(new LoginWeiboClickListener(this));
        }
        view = hasViews.findViewById(R.id.login_register);
        if (view != null) {
            view.setOnClickListener(new LoginRegisterClickListener(this));
        }
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restored before setContentView; the notification it triggers goes to this instance's own
        // notifier, where this activity was registered.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below API 5, an unrepeated BACK press is routed to onBackPressed; the event still goes
        // on to super.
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
