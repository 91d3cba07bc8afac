/*
 * Binds the first registration screen's views and reads its uid, loginType and accessToken extras.
 * The extras are read before the parent onCreate and again on setIntent, so the fields follow the
 * latest intent. Once the layout is set, onViewChanged looks up eight views and wires the submit,
 * password-toggle and back clicks. It then chooses the layout by loginType: zero or below keeps
 * the password row and the register view, while above zero retitles the page and hides both.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Regedit1Activity_
    extends Regedit1Activity
    implements 
        HasViews, 
        OnViewChangedListener
{


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // loginType must be known before the views are bound, because onViewChanged chooses the
        // layout from it.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout here triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_regedit1);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is copied only if it is present, so a missing key keeps the current value:
            // at first that is null for the strings and 0 for loginType.
            if (extras_.containsKey("uid")) {
                this.userId = (extras_.getString("uid"));
            }
            if (extras_.containsKey("loginType")) {
                this.loginType = (extras_.getInt("loginType"));
            }
            if (extras_.containsKey("accessToken")) {
                this.accessToken = (extras_.getString("accessToken"));
            }
        }
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view2) {
        super.setContentView(view2);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // On platforms before ECLAIR, the first back press is sent to onBackPressed by hand, since
        // the system does not call it there.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.passwordInput = ((EditText) finder.findViewById(R.id.password_input));
        this.registerView = finder.findViewById(R.id.register_no);
        this.registerLayout = ((LinearLayout) finder.findViewById(R.id.layout_password));
        this.submitButton = ((Button) finder.findViewById(R.id.regedit_next_btn));
        this.titleText = ((TextView) finder.findViewById(R.id.title));
        this.mobileInput = ((EditText) finder.findViewById(R.id.mobile_input));
        this.passwordToggle = ((CheckBox) finder.findViewById(R.id.password_toggle));
        this.backButton = ((ImageButton) finder.findViewById(R.id.btnBack));
        // Listeners are attached only to the views the layout actually contains.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new Regedit1NextClickListener(this));
        }
        if (this.passwordToggle != null) {
            this.passwordToggle.setOnClickListener(new Regedit1PasswordToggleClickListener(this));
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new Regedit1BackClickListener(this));
        }
        // Without a third-party login the password row is shown; otherwise the page binds a mobile number
        if (this.loginType <= 0) {
            this.registerLayout.setVisibility(View.VISIBLE);
            this.registerView.setVisibility(View.VISIBLE);
        } else {
            // The title is set only in the bind case; the register case keeps the layout's own
            // title.
            this.titleText.setText("绑定手机号码");
            this.registerLayout.setVisibility(View.GONE);
            this.registerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

}
