/*
 * Lets the user edit a shop item's title and sends the change to the server. onCreate stores a
 * self reference, gets the CorePrefs session and registers in ActivityStack; onDestroy removes the
 * entry. saveItem shows a toast when there is no network. Otherwise it shows a progress dialog
 * that cannot be cancelled, builds RequestParams from itemId and the current text of titleView,
 * and sends them through ApiClient.modifyShopItem. The dialog is handed to
 * ItemEditSaveResponseHandler. The view fields and the title, description and itemId fields are
 * filled in from outside this class.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class ItemEditActivity extends FragmentActivity {
  ItemEditActivity activity;
  public Button submitButton;
  public ImageButton backButton;
  public TextView titleView;
  private final String pageName = "EditItemPage";
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = this;

    session = CorePrefs.getInstance(this);

    ActivityStack.add(this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    activity.finish();
    activity.overridePendingTransition(2130968587, 2130968588);
  }

  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("EditItemPage");
    MobclickAgent.onPause(activity);
  }

  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("EditItemPage");
    MobclickAgent.onResume(activity);
  }

  public String title = "";
  public String description = "";
  /**
   * Defaults to 0, which String.valueOf sends as "0" when no item id was supplied.
   */
  public Long itemId = 0L;
  /**
   * Same exit as onBackPressed, minus the super call: finish, then the closing transition.
   */
  final void finishWithAnimation() {
    activity.finish();
    activity.overridePendingTransition(2130968587, 2130968588);
  }
  /**
   * Assigned in onCreate, so saveItem must not run before onCreate.
   */
  private CorePrefs session;
  final void saveItem() {
    if (!session.isNetworkAvailable()) {
      ToastUtil.makeText(activity, getString(2131034434), Toast.LENGTH_SHORT).show();
    }  else {
      // Neither the back key nor an outside touch dismisses the dialog; the dialog is handed to
      // the response handler below.
      DialogFragment progressDialog = ProgressDialogFragment.createBuilder(activity,
            getSupportFragmentManager()).setMessage(2131034331).setCancelable(false).setCancelableOnTouchOutside(false).show();
      RequestParams params = new RequestParams();
      params.put("itemid", String.valueOf(itemId));
      // The title is taken from the view at save time, not from the title field; appending ""
      // turns the CharSequence into a String.
      params.put("title", titleView.getText() + "");
      params.put("description", "");

      ApiClient.getInstance().modifyShopItem(params, new ItemEditSaveResponseHandler(this, progressDialog));
    }
  }

  protected void onDestroy() {
    ActivityStack.remove(this);
    super.onDestroy();
  }
}
