/*
 * Turns the password-change reply into toasts and closes the screen on success. Every callback
 * cancels the progress dialog, and the two failure overloads show different message strings. The
 * JSON success overload treats a null reply, a false success flag without msg, or any parse error
 * as a failure with one shared message.
 */
package com.peldara.shop;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ChangePwdResponseHandler extends JsonHttpResponseHandler
{
  final ChangePwdActivity activity;
  private final ProgressDialog dialog;

  ChangePwdResponseHandler(ChangePwdActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034312), Toast.LENGTH_SHORT).show();
    this.dialog.cancel();
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034323), Toast.LENGTH_SHORT).show();
    this.dialog.cancel();
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    try
    {
      // Cancelled first and inside the try, so the dialog goes away before any toast or finish
      // even if parsing later throws.
      this.dialog.cancel();
      if (response == null)
      {
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034323), Toast.LENGTH_SHORT).show();
      }
      else if ((response.has("success")) && (response.getBoolean("success")))
      {
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034324), Toast.LENGTH_SHORT).show();
        this.activity.activity.finish();
        // Called right after finish() so the closing uses these animations instead of the default
        // ones.
        this.activity.activity.overridePendingTransition(2130968587, 2130968588);
      }
      else
      {
        // A reply with success false but no msg makes getString throw, which the catch turns into
        // the generic failure toast.
        ToastUtil.makeText(this.activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034323), Toast.LENGTH_SHORT).show();
    }
  }
}
