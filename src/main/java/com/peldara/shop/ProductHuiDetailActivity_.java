/*
 * Binds the promotion detail screen's views and reads its "notify_type" extra. readIntentExtras
 * runs before the parent onCreate and again whenever setIntent replaces the intent. After the
 * layout is set, onViewChanged looks up the action button, the WebView, the back button and the
 * bottom bar, wires the back and share clicks, and calls initWebView, which depends on these
 * fields.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductHuiDetailActivity_
    extends ProductHuiDetailActivity
    implements 
        HasViews, 
        OnViewChangedListener
{


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extras first means notifyType is already set when the parent onCreate runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_product_hui_detail);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keeps notifyType in step with a new intent; a new intent that lacks the key leaves the
        // old value.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, notifyType keeps its empty default.
            if (extras_.containsKey("notify_type")) {
                this.notifyType = extras_.getString("notify_type");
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
        // Forwards only a first, non-repeated back press on platforms before ECLAIR, where the
        // system does not call onBackPressed.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.actionButton = ((ImageButton) finder.findViewById(R.id.product_hui_detail_action));
        this.webView = ((WebView) finder.findViewById(R.id.product_hui_detail_web));
        this.backButton = ((ImageButton) finder.findViewById(R.id.btnBack));
        this.bottomBar = ((RelativeLayout) finder.findViewById(R.id.first_start_rl));
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new ProductHuiDetailBackClickListener(this));
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new ProductHuiDetailShareClickListener(this));
        }
        // initWebView reads webView, bottomBar and actionButton, so it runs only after all of them
        // have been looked up.
        this.initWebView();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

}
