/*
 * Extends the search activity so that its view fields are bound and two click listeners attached
 * once the layout is set, and then hands over to setupList. onCreate fetches the input method
 * manager and the layout inflater before the parent onCreate, installs this class's notifier only
 * around that call, and sets the layout last; the notification from that call drives
 * onViewChanged.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.os.Build;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SysItemSearchActivity_ extends SysItemSearchActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // Views absent from the layout stay null. Only submit and back are null-checked, while
    // setupList uses the others directly.
    this.sortRadioGroup = ((RadioGroup)paramHasViews.findViewById(2131230766));
    this.resultGrid = ((PullToRefreshGridView)paramHasViews.findViewById(2131230729));
    this.searchEmptyView = paramHasViews.findViewById(2131230773);
    this.resultListView = ((ListView)paramHasViews.findViewById(2131230772));
    this.backBtn = paramHasViews.findViewById(2131230745);
    this.submitBtn = paramHasViews.findViewById(2131230868);
    this.filterButton = ((RadioButton)paramHasViews.findViewById(2131230769));
    this.searchInput = ((TextView)paramHasViews.findViewById(2131230758));
    if (null != this.submitBtn)
      this.submitBtn.setOnClickListener(new SearchShowResultsClickListener(this));
    if (null != this.backBtn)
      this.backBtn.setOnClickListener(new SearchBackClickListener(this));
    // setupList runs only after every field above is assigned, since it uses the grid, list, radio
    // group and input.
    setupList();
  }

  @Override
  public final View findViewById(int id)
  {
    return super.findViewById(id);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    // The inflater must exist before setContentView, since setupList inflates its footer with it.
    this.inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    // The parent onCreate builds the adapters, session and history that setupList depends on;
    // setupList is reached through setContentView below.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(2130903076);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Only before ECLAIR does a first back press call onBackPressed, which finishes with the exit
    // transition; the event still reaches the parent.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each overload notifies only after the view is in place, so the lookups in onViewChanged see
    // the new layout.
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
}
