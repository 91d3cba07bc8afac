/*
 * Extends the splash screen with full-screen mode, view binding for splashImage, and a deferred
 * version of the inherited routing. onCreate sets the window flag before super.onCreate, swaps in
 * its own view-change notifier for the duration of that call, and then sets the layout, whose
 * notification fills splashImage. The deferred routing is posted to a main-looper handler that
 * onDestroy clears.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.WindowManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Welcome_ extends Welcome
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so the delayed routing runs on the UI thread whichever thread posts
   * it.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // keeps the splash screen up for 1.5 s before moving on
  @Override
  public final void openNextPage()
  {
    this.handler_.postDelayed(new Runnable()
    {
      public void run()
      {
        // Calls Welcome's routing directly; calling openNextPage here would only post another
        // delay.
        Welcome_.super.openNextPage();
      }
    }
    , 1500L);
  }

  @Override
  public void onDestroy()
  {
    // Drops a pending openNextPage so it cannot run once the screen is gone.
    this.handler_.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate and setContentView, so the window is full screen from its first
    // layout.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Welcome.onCreate has already posted the delayed routing by now; the delay lets this layout
    // and its splash image show first.
    setContentView(2130903080);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.splashImage = ((ImageView)hasViews.findViewById(2131230882));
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
}
