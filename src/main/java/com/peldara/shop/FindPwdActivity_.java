/*
 * Subclass of FindPwdActivity that binds its views and click listeners once a layout is set.
 * onCreate puts this class's notifier in place while super.onCreate runs, restores the previous
 * notifier, and then sets the layout. Each setContentView overload fires the notifier, which calls
 * onViewChanged. onViewChanged looks up seven views by id and attaches listeners for sending a
 * code, going back and submitting. Each listener is attached only if its button was found in the
 * layout.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPwdActivity_
  extends FindPwdActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered during onCreate; notifyViewChanged on it runs onViewChanged
   * with this activity as the view finder.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews viewFinder) {
    settingView =(EditText) viewFinder.findViewById(2131230796);
    backButton =(ImageButton) viewFinder.findViewById(2131230745);
    submitButton =(Button) viewFinder.findViewById(2131230798);
    mobileTextView = (EditText)viewFinder.findViewById(2131230793);
    confirmView = (EditText) viewFinder.findViewById(2131230797);
    verifyCodeView = (EditText) viewFinder.findViewById(2131230794);
    sendCodeButton = (Button) viewFinder.findViewById(2131230795);
    if (sendCodeButton != null) {
      sendCodeButton.setOnClickListener(new FindPwdSendCodeClickListener(this));
    }
    if (backButton != null) {
      backButton.setOnClickListener(new FindPwdBackClickListener(this));
    }
    if (submitButton != null) {
      submitButton.setOnClickListener(new FindPwdResetClickListener(this));
    }
  }

  @Override
  public final View findViewById(int id) {
    return super.findViewById(id);
  }

  public void onCreate(Bundle saved) {
    // Installs this activity's notifier so the registration below, and any made inside
    // super.onCreate, land on it. Restoring the previous one afterwards leaves other components'
    // notifiers unchanged.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(saved);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Runs after the notifier is restored; setting the layout triggers onViewChanged, so every
    // field is bound before onCreate returns.
    setContentView(2130903050);
  }

  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // Below ECLAIR the platform never calls onBackPressed, so the first, non-repeated back key
    // press is routed there by hand.
    if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR )&&(keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, keyEvent);
  }

  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }
}
