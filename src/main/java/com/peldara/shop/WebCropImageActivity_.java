/*
 * Wires WebCropImageActivity to its layout. onCreate reads the url, notify_type and title extras,
 * runs the parent's onCreate, which sets settings, and then sets the content view. That fires
 * onViewChanged, which binds the views, attaches to each button a listener object holding this
 * activity, configures the web view and loads url. Reading the extras first matters because
 * onViewChanged uses title and url, and settings must exist before the overlay check.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.MyWebView;
import com.edmodo.cropper.CropImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebCropImageActivity_
    extends WebCropImageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Only keys present in the extras are copied; missing ones keep the parent's "" defaults, so a
     * missing url means an empty string is loaded.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                this.url = extras_.getString("url");
            }
            if (extras_.containsKey("notify_type")) {
                this.notifyType = extras_.getString("notify_type");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews finder_) {
        backButton = ((ImageButton) finder_.findViewById(R.id.backButton));
        cropContainer = ((RelativeLayout) finder_.findViewById(R.id.cropContainer));
        webView = ((MyWebView) finder_.findViewById(R.id.webView));
        progressBar = ((ProgressBar) finder_.findViewById(R.id.progressBar));
        cropImageView = ((CropImageView) finder_.findViewById(R.id.cropImageView));
        cropLayout = finder_.findViewById(R.id.cropFrame);
        rotateButton = ((ImageButton) finder_.findViewById(R.id.rotateButton));
        titleView = ((TextView) finder_.findViewById(R.id.titleView));
        // Each listener is attached only if its view exists in the layout; webView, titleView and
        // cropLayout are used further down without that check, so the layout must contain them.
        if (backButton != null) {
            backButton.setOnClickListener(new CropBackClickListener(this));
        }
        View view1= finder_.findViewById(R.id.cropbutton);
        if (view1 != null) {
            view1.setOnClickListener(new CropSaveClickListener(this));
        }
        View view2= finder_.findViewById(R.id.cancelCropButton);
        if (view2 != null) {
            view2.setOnClickListener(new CropCancelClickListener(this));
        }
        View view3= finder_.findViewById(R.id.resetButton);
        if (view3 != null) {
            view3.setOnClickListener(new CropResetClickListener(this));
        }
        if (rotateButton != null) {
            rotateButton.setOnClickListener(new CropStartClickListener(this));
        }
        View view5= finder_.findViewById(R.id.closeButton);
        if (view5 != null) {
            view5.setOnClickListener(new CropCloseClickListener(this));
        }

        // web view settings
        webView.setCallback(new CropTitleListener(this));
        // Downloads and page navigation go to listener objects holding this activity, and the web
        // view takes focus before loading.
        webView.setDownloadListener(new CropDownloadListener(this));
        webView.requestFocus();
        webView.setWebViewClient(new CropWebViewClient(this));

        // The title from the extras replaces the layout's text only when it is non-empty.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        // The page loads only after all callbacks are attached, so events from the first page
        // reach them.
        webView.loadUrl(url);

        // While settings.isHelpBcJt() is false, the cropFrame overlay is shown and a click on it
        // goes to CropHideClickListener.
        if(!settings.isHelpBcJt()) {

            cropLayout.setVisibility(View.VISIBLE);
            cropLayout.setOnClickListener(new CropHideClickListener(this));
        }
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same notifier sequence as in SysItemSearchResultActivity_: this activity's notifier,
        // with this activity registered, is current during the parent's onCreate, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Triggers onViewChanged through the overridden setContentView.
        setContentView(2130903078);
    }

    // onBackPressed is not dispatched before API level 5
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes url, notifyType and title from the new intent; the page already loaded and the
        // title shown are not changed here.
        readIntentExtras();
    }

}
