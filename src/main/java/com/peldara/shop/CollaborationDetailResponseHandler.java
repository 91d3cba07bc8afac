/*
 * Handles the collaboration list reply. A success reply is stamped with the current time under
 * lastRefreshTime, handed to the activity's parseResponse, and followed by notifyDataSetChanged on
 * its adapter. A reply with success false shows the server's msg when present and a generic error
 * otherwise, and both failure callbacks show the generic error text.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Feeds the collaboration reply to the activity and refreshes the adapter. listView.onRefreshComplete() is called
 * on every path.
 */
final class CollaborationDetailResponseHandler extends JsonHttpResponseHandler
{
  final CollaborationDetailActivity activity;

  CollaborationDetailResponseHandler(CollaborationDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    this.activity.listView.onRefreshComplete();
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
    super.onFailure(statusCode, headers, responseString, throwable);
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    this.activity.listView.onRefreshComplete();
    ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    try
    {
      // A null reply throws here and is handled by the catch below like any parse error.
      if ((response.has("success")) && (response.getBoolean("success")))
      {
        // Stamped before parseResponse so the activity reads the refresh time from the same object
        // it parses, formatted as yyyy-MM-dd HH:mm:ss.
        response.put("lastRefreshTime", FormatUtil.formatDate(new Date(), "", "yyyy-MM-dd HH:mm:ss"));
        this.activity.parseResponse(response);
        // Needed after parseResponse so the grid redraws with whatever the activity changed in its
        // data.
        this.activity.adapter.notifyDataSetChanged();
      }
      else if (response.has("msg"))
      {
        ToastUtil.makeText(this.activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
      }
      else
      {
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
      }
    }
    catch (Exception ex)
    {
      ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
      ex.printStackTrace();
    }
    finally
    {
      // In finally so the pull-to-refresh indicator stops even when parsing throws.
      this.activity.listView.onRefreshComplete();
    }
  }
}
