/*
 * Interprets the server reply to submitting a bank card and reports the outcome through toasts.
 * Both failure overloads show the same generic error text before passing on to the base handler.
 * The JSON success overload reads the success flag: on true it broadcasts a TrackedItem with value
 * 1 on the default EventBus, shows a confirmation and closes the screen with a custom transition,
 * and on false it shows the server's msg text instead.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the add-card submit reply. Every override dismisses the dialog fragment itself.
 */
final class BankAddSubmitResponseHandler extends JsonHttpResponseHandler
{
  /**
   * Owner screen; its own activity field is the Context for every toast and the instance that is
   * finished on success.
   */
  final BankAddActivity activity;
  private final DialogFragment fragment;

  BankAddSubmitResponseHandler(BankAddActivity activity, DialogFragment fragment)
  {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    // Allowing state loss lets the dismissal go through even when the reply arrives after the
    // activity has saved its state, where plain dismiss would throw.
    this.fragment.dismissAllowingStateLoss();
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
    super.onFailure(statusCode, headers, responseString, throwable);
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    this.fragment.dismissAllowingStateLoss();
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
    super.onFailure(statusCode, headers, throwable, errorResponse);
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, String responseString)
  {
    this.fragment.dismissAllowingStateLoss();
    super.onSuccess(statusCode, headers, responseString);
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    this.fragment.dismissAllowingStateLoss();
    // A null JSON reply only dismisses the dialog and leaves the screen open with no message.
    if (response != null)
    {
      try
      {
        // A missing success key counts as failure and falls to the msg branch; if msg is also
        // absent, getString throws and the catch shows the generic error.
        if ((response.has("success")) && (response.getBoolean("success")))
        {
          // Posted on the default bus before the screen finishes, so any subscriber to TrackedItem
          // is told of the successful add.
          EventBus.getDefault().post(new TrackedItem(1));
          ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034332), Toast.LENGTH_SHORT).show();
          this.activity.activity.finish();
          // Must come right after finish() to replace the default exit animation for this close.
          this.activity.activity.overridePendingTransition(2130968587, 2130968588);
        }
        else
        {
          ToastUtil.makeText(this.activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
        }
      }
      catch (Exception localException)
      {
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
        localException.printStackTrace();
      }
    }
  }
}
