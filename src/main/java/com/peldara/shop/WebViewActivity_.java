/*
 * Fills WebViewActivity's fields from the launching intent and binds its views once the layout is
 * set. onCreate swaps in this instance's view-change notifier around super.onCreate;
 * setContentView then fires that notifier, which calls onViewChanged. There the views are looked
 * up, click listeners attached, the web view given its title callback, download listener and page
 * client, and finally the url extra is loaded. Intent extras are read again whenever setIntent is
 * called.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.MyWebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewActivity_ extends WebViewActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered during onCreate; each setContentView overload notifies it, so
   * onViewChanged runs after every layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void readIntentExtras()
  {
    Intent localIntent = getIntent();
    Bundle localBundle = localIntent.getExtras();
    // Only keys present in the bundle overwrite a field; absent keys keep the earlier value, so a
    // later intent without a title keeps the old title.
    if (localBundle != null)
    {
      if (localBundle.containsKey("notify_type"))
        this.notifyType = localBundle.getString("notify_type");
      if (localBundle.containsKey("title"))
        this.title = localBundle.getString("title");
      if (localBundle.containsKey("url"))
        this.url = localBundle.getString("url");
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is saved and put back after super.onCreate; in between, registration
    // goes to this activity's own notifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Read before super.onCreate so notifyType, title and url are already set when the base class
    // runs.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Called after the old notifier is restored; this call triggers onViewChanged and with it the
    // first page load.
    setContentView(2130903079);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.refreshButton = ((Button)hasViews.findViewById(2131230880));
    this.backButton = ((ImageButton)hasViews.findViewById(2131230745));
    this.titleView = ((TextView)hasViews.findViewById(2131230874));
    this.progressBar = ((ProgressBar)hasViews.findViewById(2131230872));
    this.webView = ((MyWebView)hasViews.findViewById(2131230730));
    // Each lookup may return null if the layout lacks that id, so listeners go only on views that
    // exist; the web view and title view are used without such a check.
    if (this.refreshButton != null)
      this.refreshButton.setOnClickListener(new WebViewRefreshClickListener(this));
    if (this.backButton != null)
      this.backButton.setOnClickListener(new WebViewBackClickListener(this));
    View localView = hasViews.findViewById(2131230875);
    if (localView != null)
      localView.setOnClickListener(new WebViewCloseClickListener(this));
    View localView2 = hasViews.findViewById(2131230881);
    if (localView2 != null)
      localView2.setOnClickListener(new WebViewMenuClickListener(this));
    this.webView.setCallback(new WebViewTitleListener(this));
    this.webView.setDownloadListener(new MyDownLoadLinstener(this, (byte) 0));
    this.webView.requestFocus();
    this.webView.setWebViewClient(new WebViewPageClient(this));
    // An empty or missing title extra leaves the layout's own title text in place.
    if (!TextUtils.isEmpty(this.title))
      this.titleView.setText(this.title);
    // Since onViewChanged runs on every setContentView, another setContentView call attaches new
    // listeners and loads the url again.
    this.webView.loadUrl(this.url);
  }

  @Override
  public final View findViewById(int id)
  {
    return super.findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Keeps the fields in step with a new intent but does not reload the page; a new url takes
    // effect only on the next onViewChanged.
    readIntentExtras();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below API level ECLAIR, where the platform does not route the back key to onBackPressed
    // itself, does the first non-repeated press call it here; on later levels this is a
    // pass-through.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }
}
