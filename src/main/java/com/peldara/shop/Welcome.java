/*
 * Splash activity that, on creation, fires an upload request through ApiClient with empty
 * parameters and then routes on. openNextPage compares the current and stored app versions in
 * CorePrefs, marks the guide as due after an upgrade, and starts the guide, the login screen or
 * the main tabs in that order of priority, finishing itself in every branch. onResume and onPause
 * report the page start and end to the analytics agent.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.loopj.android.http.RequestParams;

public class Welcome extends Activity
{
  public ImageView splashImage;
  /**
   * Set to this in onCreate and used as the Context for prefs and analytics, so it is null until
   * onCreate runs.
   */
  Welcome activity;
  private final String pageName;

  public Welcome()
  {
    this.pageName = "WelcomePage";
  }

  void openNextPage()
  {
    Intent localIntent = new Intent("android.intent.action.VIEW");
    CorePrefs localCorePrefs = CorePrefs.getInstance(this.activity);
    String str3 = "mSharePreferenceUtil.getOldVersion()=" + localCorePrefs.getOldVersion();
    // After an upgrade, e.g. stored 3 and current 4, the stored version becomes 4 and the guide
    // flag is set, so the guide shows once per new version.
    if (localCorePrefs.getCurVersion() > localCorePrefs.getOldVersion())
    {
      localCorePrefs.setOldVersion(localCorePrefs.getCurVersion());
      localCorePrefs.setHasGuide(true);
    }
    // The guide wins over login: an upgraded user who is logged out sees the guide first.
    if (localCorePrefs.isHasGuide())
    {
      localIntent.setClass(this, GuideActivity_.class);
      startActivity(localIntent);
      // finish() comes before overridePendingTransition so the splash leaves the back stack and
      // the transition replaces its exit animation.
      finish();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
        overridePendingTransition(2130968585, 2130968586);
    }
    else if (!MainApplication.getInstance().isLoggedIn())
    {
      localIntent.setClass(this, LoginActivity_.class);
      startActivity(localIntent);
      finish();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
        overridePendingTransition(2130968585, 2130968586);
    }
    else
    {
      localIntent.setClass(this, MainTabActivity_.class);
      startActivity(localIntent);
      finish();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
        overridePendingTransition(2130968585, 2130968586);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.activity = this;
    RequestParams localRequestParams = new RequestParams();
    ApiClient.getInstance().uploadYdImage(localRequestParams, new WelcomeImageResponseHandler(this));
    // Runs right after the upload request starts, without waiting for its reply; the subclass
    // override delays it.
    openNextPage();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    com.umeng.analytics.MobclickAgent.onPageEnd("WelcomePage");
    com.umeng.analytics.MobclickAgent.onPause(this.activity);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onPageStart("WelcomePage");
    com.umeng.analytics.MobclickAgent.onResume(this.activity);
  }
}
