/*
 * Extends the item list activity so that its view fields are bound and its button listeners
 * attached whenever a content view is set, and so that the intent's keyword and category extras
 * land in inherited fields. onCreate installs this class's notifier, reads the extras, runs the
 * parent onCreate, restores the old notifier and then sets the layout, which calls onViewChanged
 * and ends in initViews.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SysItemListActivity_ extends SysItemListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * A field is overwritten only when its key is present, so missing keys or a missing bundle leave
   * keyword and categoryId as they were.
   */
  private void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (null != localBundle)
    {
      if (localBundle.containsKey("keyword"))
        this.keyword = localBundle.getString("keyword");
      if (localBundle.containsKey("category"))
        this.categoryId = localBundle.getString("category");
    }
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    this.filterButton = ((Button)paramHasViews.findViewById(2131231150));
    this.sortButton = ((Button)paramHasViews.findViewById(2131231151));
    this.backButton = ((ImageButton)paramHasViews.findViewById(2131230745));
    this.categoryButton = ((Button)paramHasViews.findViewById(2131231149));
    this.listView = ((PullToRefreshGridView)paramHasViews.findViewById(2131230729));
    this.searchView = ((TextView)paramHasViews.findViewById(2131230758));
    if (null != this.sortButton)
      this.sortButton.setOnClickListener(new SearchClickListener(this));
    if (null != this.categoryButton)
      this.categoryButton.setOnClickListener(new ResetClickListener(this));
    if (null != this.filterButton)
      this.filterButton.setOnClickListener(new RefreshClickListener(this));
    if (null != this.backButton)
      this.backButton.setOnClickListener(new ShareClickListener(this));
    // initViews runs after every lookup, even when some views came back null and got no listener.
    initViews();
  }

  @Override
  public final View findViewById(int id)
  {
    return super.findViewById(id);
  }

  // Runs the inherited refresh on the main thread.
  @Override
  public final void refreshItems()
  {
    // Posting defers the parent refresh to a later turn of the main looper, even when refreshItems
    // is already called on the main thread.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SysItemListActivity_.super.refreshItems();
      }
    });
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    // Registering with the swapped-in injector is what lets this class's setContentView overrides
    // reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.inputMethodManager = (InputMethodManager)getSystemService("input_method");
    // The extras are read before the parent onCreate, so keyword and categoryId are already set
    // while it runs.
    readIntentExtras();
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903072);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Only below ECLAIR is a first, non-repeated back press turned into onBackPressed; the event
    // still goes to the parent afterwards.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replaced intent is read with the same keep-if-absent rule, so earlier extras survive when
    // the new intent lacks them.
    readIntentExtras();
  }
}
