/*
 * Concrete about activity that binds views and listeners through the AndroidAnnotations
 * view-change notifier. During the base onCreate, onCreate makes its own notifier current so that
 * this activity is registered on it, then restores the previous notifier and sets the layout. Each
 * setContentView override then notifies the helper, which calls onViewChanged. That method looks
 * up the views, attaches click listeners and fills in the version text. onKeyDown sends the back
 * key to onBackPressed on platforms older than API level 5.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.util.ApiClient;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that collects the listeners registered while onCreate runs and fires
     * them after each content view change.
     */
    private final OnViewChangedNotifier helper;

    public AboutActivity_() {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, so the share, back, guide and
        // agreement listeners are attached only when their view exists.
        versionText = (TextView) hasViews.findViewById(R.id.version_text);
        backButton = (ImageButton) hasViews.findViewById(R.id.id_dts_common_back);
        View view = hasViews.findViewById(R.id.id_dts_layout_share);
        if (view != null) {
            view.setOnClickListener(new AboutClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new AboutBackClickListener(this));
        }
        view = hasViews.findViewById(R.id.about_guide);
        if (view != null) {
            view.setOnClickListener(new AboutCheckUpdateClickListener(this));
        }
        view = hasViews.findViewById(R.id.id_dts_mid_about_user_agreement);
        if (view != null) {
            view.setOnClickListener(new AboutAgreementClickListener(this));
        }
        // versionText is used without a null check, so the layout must contain version_text; an
        // app version of "2.1.0" is shown as "V2.1.0".
        versionText.setText((new StringBuilder("V")).append(ApiClient.getInstance().getAppVersion()).toString());
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current, and the static register call then
        // adds this activity to helper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the previous notifier right after the base onCreate keeps later registrations
        // from landing in this instance's helper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies helper and so triggers onViewChanged
        // once the views exist.
        setContentView(R.layout.activity_dt_mine);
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
