/*
 * Concrete verification activity that binds its views through the AndroidAnnotations view-change
 * notifier. onCreate makes its own notifier current during the base onCreate to register this
 * activity, restores the previous one, then sets the auth layout. Each setContentView variant then
 * notifies the helper. That call runs onViewChanged, which fills the back button and the two input
 * fields and attaches the submit and close listeners. onKeyDown sends the back key to
 * onBackPressed on platforms older than API level 5.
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

public final class AuthActivity_ extends AuthActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that collects the listeners registered while onCreate runs and fires
     * them after each content view change.
     */
    private final OnViewChangedNotifier helper;

    public AuthActivity_() {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        backButton = (ImageButton) hasViews.findViewById(R.id.id_dts_common_back);
        // submitAuth reads both input fields without null checks, so the layout must contain these
        // ids.
        cardIdInput = (TextView) hasViews.findViewById(R.id.id_dts_auth_card_id_input);
        nameInput = (TextView) hasViews.findViewById(R.id.id_dts_auth_name_input);
        // The submit and back listeners are attached only when their views exist in the layout.
        View view = hasViews.findViewById(R.id.id_dts_auth_submit);
        if (view != null) {
            view.setOnClickListener(new AuthClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new AuthCloseClickListener(this));
        }
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This activity is registered on helper, and the notifier that was current is put back
        // after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so onViewChanged runs once the layout is inflated.
        setContentView(R.layout.activity_dt_auth);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Before API level 5 the platform does not call onBackPressed, so a first, non-repeated
        // back press is routed there by hand; the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // Notifies only after the base call has inflated the layout, so the lookups in
        // onViewChanged can find the views.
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
