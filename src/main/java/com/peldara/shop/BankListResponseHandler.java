/*
 * Fills the add-card screen's bankList from the server's bank list reply. On success each element
 * of the data array becomes a KeyValue with bankcode as key and bankname as value, appended in
 * array order. A reply without a true success flag shows its msg text, and a transport failure or
 * a parse error shows the shared generic error text. Every callback first dismisses the progress
 * fragment with plain dismiss.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.model2.KeyValue;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class BankListResponseHandler extends JsonHttpResponseHandler
{
  /**
   * The list is appended to, not replaced: entries from each successful reply follow those already
   * present.
   */
  final BankAddActivity activity;
  private final DialogFragment fragment;

  BankListResponseHandler(BankAddActivity activity, DialogFragment fragment)
  {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    this.fragment.dismiss();
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
    super.onFailure(statusCode, headers, responseString, throwable);
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    this.fragment.dismiss();
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
    super.onFailure(statusCode, headers, throwable, errorResponse);
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, String responseString)
  {
    this.fragment.dismiss();
    super.onSuccess(statusCode, headers, responseString);
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    this.fragment.dismiss();
    if (response != null)
    {
      try
      {
        if ((response.has("success")) && (response.getBoolean("success")))
        {
          // optJSONArray returns null instead of throwing when data is missing or not an array, so
          // such a reply simply adds nothing.
          JSONArray localJSONArray = response.optJSONArray("data");
          if (localJSONArray != null)
          {
            for (int i = 0; i < localJSONArray.length(); i++)
            {
              // A missing bankcode or bankname makes getString throw; entries added before that
              // index stay in the list and the catch shows the generic error, e.g. with three
              // entries where the second lacks bankname, only the first is kept.
              JSONObject localJSONObject = localJSONArray.getJSONObject(i);
              KeyValue localKeyValue = new KeyValue();
              localKeyValue.setKey(localJSONObject.getString("bankcode"));
              localKeyValue.setValue(localJSONObject.getString("bankname"));
              this.activity.bankList.add(localKeyValue);
            }
          }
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
