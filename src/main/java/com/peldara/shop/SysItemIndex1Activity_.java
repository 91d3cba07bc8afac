/*
 * Extends SysItemIndex1Activity with its view binding and intent-extra handling. onCreate reads
 * five string extras from the intent. setContentView then makes lifecycleHelper call
 * onViewChanged, which binds the parent's view fields by resource id, attaches click listeners to
 * sortButton and categoryBar, and calls initViews last. setIntent reads the extras again.
 * refreshList is redirected through a main-looper Handler, so the parent's version runs later on
 * the UI thread.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.SlideMenu;
import com.peldara.dt.view.SlideView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public final class SysItemIndex1Activity_
  extends SysItemIndex1Activity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Installed as the current notifier while the parent's onCreate runs, so this activity registers
   * on it; every setContentView overload then fires it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  // Lets the posted runnable run the parent's refreshList on the main thread
  static void callSuperRefreshList(SysItemIndex1Activity_ activity)
  {
    activity.superRefreshList();
  }
  
  /**
   * Copies only the keys that are present: a missing key or a null bundle leaves the fields
   * unchanged. The "title" extra fills noticeExtra.
   */
  private void injectExtras()
  {
    Bundle extras = getIntent().getExtras();
    
    if (extras != null)
    {
      if (extras.containsKey("sortfield")) {
        sortFieldExtra = extras.getString("sortfield");
      }
      if (extras.containsKey("categoryid")) {
        categoryIdExtra = extras.getString("categoryid");
      }
      if (extras.containsKey("advuid")) {
        advUidExtra = extras.getString("advuid");
      }
      if (extras.containsKey("keyword")) {
        keywordExtra = extras.getString("keyword");
      }
      if (extras.containsKey("title")) {
        noticeExtra = extras.getString("title");
      }
    }
  }
  
  @Override
  public final void onViewChanged(org.androidannotations.api.view.HasViews finder)
  {
    // Runs after each setContentView. An id absent from the layout leaves its field null; the
    // checks below tolerate that for the two clickable views.
    slideMenu = ((SlideMenu)finder.findViewById(2131230866));
    messageText = ((TextView)finder.findViewById(2131230744));
    sortRadioGroup = ((RadioGroup)finder.findViewById(2131230766));
    refreshGridView = ((PullToRefreshGridView)finder.findViewById(2131230729));
    scrollTopButton = ((ImageButton)finder.findViewById(2131230763));
    categoryBar = finder.findViewById(2131230771);
    sortButton = ((ImageButton)finder.findViewById(2131230745));
    defaultRadio = ((RadioButton)finder.findViewById(2131230769));
    emptyView = finder.findViewById(2131230773);
    bannerView = ((SlideView)finder.findViewById(2131230762));
    messageLayout = ((LinearLayout)finder.findViewById(2131230758));
    loginHintView = finder.findViewById(2131230779);
    if (sortButton != null) {
      sortButton.setOnClickListener(new SysItemIndex1BackClickListener(this));
    }
    if (categoryBar != null) {
      categoryBar.setOnClickListener(new SysItemIndex1CategoryFilterClickListener(this));
    }
    initViews();
  }

  @Override
  public final View findViewById(int id)
  {
    return super.findViewById(id);
  }
  
  @Override
  public final void refreshList()
  {
    // Returns at once; the parent's refreshList runs only when the main looper reaches the posted
    // runnable.
    handler.post(new SysItemIndex1DelayedRunnable(this));
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    // The previous notifier is restored after super.onCreate, so the registration below lands on
    // lifecycleHelper alone.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    
    // Extras are set before super.onCreate so the parent already sees them there.
    injectExtras();
    super.onCreate(bundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Goes through the override below, so views are bound only after the parent's onCreate
    // returns.
    setContentView(2130903073);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API 5 the back key is routed to onBackPressed by hand, and only on the first press,
    // not on repeats.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public final void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public final void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reads the extras so the new intent's values replace the old ones.
    injectExtras();
  }
  
  private void superRefreshList()
  {
    super.refreshList();
  }
}
