/*
 * Handles the reply to a list-page request for DsdFragment. On success:true it stamps the JSON
 * with the current time, hands it to handleListResponse and notifies the adapter; otherwise it
 * shows the server's msg or a generic network error. Every JSON reply, and every failure while
 * attached, clears the loading flag and stops both the refresh and load-more indicators, so the
 * list can take its next request.
 */
package com.peldara.dt.fragment;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import com.peldara.shop.R;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;

final class DsdFragmentJsonHandler extends JsonHttpResponseHandler {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdFragmentJsonHandler(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onSuccess(final int statusCode,
                               final Header[] headers,
                               final String response) {
      // A plain-text reply is ignored once the fragment is detached.
      if (dsdFragment.isAdded()) {
         super.onSuccess(statusCode, headers, response);
      }
   }

   @Override
   public final void onSuccess(final int statusCode,
                               final Header[] headers,
                               final JSONObject response) {
      // An empty body ends the loading state without showing any toast.
      if (response == null) {
         dsdFragment.loading = false;
         dsdFragment.listView.stopRefresh();
         dsdFragment.listView.stopLoadMore();
         return;
      } else {
         try {
            if (response.has("success") && response.getBoolean("success")) {
               // The current local time, formatted as yyyy-MM-dd HH:mm:ss, is put into the reply
               // under lastRefreshTime before it is handed on.
               response.put("lastRefreshTime", FormatUtil.formatDate(
                  new Date(), "", "yyyy-MM-dd HH:mm:ss"));
               dsdFragment.handleListResponse(response, false);
               dsdFragment.adapter.notifyDataSetChanged();
            } else if (response.has("msg")) {
               ToastUtil.makeText(dsdFragment.activity,
                              response.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
               ToastUtil.makeText(dsdFragment.activity,
                  dsdFragment.getString(R.string.network_error),
                  Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            // Any JSON or handling exception becomes the generic network error, shown only while
            // the fragment is attached, instead of propagating.
            if (dsdFragment.isAdded()) {
               ToastUtil.makeText(dsdFragment.activity,
                  dsdFragment.getString(R.string.network_error), Toast.LENGTH_SHORT)
                  .show();
            }
            e.printStackTrace();
         } finally {
            // The finally block runs after success, a server message or an exception alike, so
            // loading is always cleared on this path.
            dsdFragment.loading = false;
            dsdFragment.listView.stopRefresh();
            dsdFragment.listView.stopLoadMore();
         }
      }
   }

   @Override
   public final void onFailure(final int statusCode,
                               final Header[] headers,
                               final String responseString,
                               final Throwable throwable) {
      // All of this failure handling, including clearing loading, happens only while the fragment
      // is attached.
      if (dsdFragment.isAdded()) {
         dsdFragment.listView.stopRefresh();
         dsdFragment.listView.stopLoadMore();
         dsdFragment.loading = false;
         ToastUtil.makeText(dsdFragment.activity,
            dsdFragment.getString(R.string.network_error),
                 Toast.LENGTH_SHORT).show();
         super.onFailure(statusCode, headers, responseString, throwable);
      }
   }

   @Override
   public final void onFailure(final int statusCode,
                               final Header[] headers,
                               final Throwable throwable,
                               final JSONObject errorResponse) {
      // Same steps as the text failure above, for failures that carry a JSON error body.
      if (dsdFragment.isAdded()) {
         dsdFragment.listView.stopRefresh();
         dsdFragment.listView.stopLoadMore();
         dsdFragment.loading = false;
         ToastUtil.makeText(dsdFragment.activity,
            dsdFragment.getString(R.string.network_error),
                 Toast.LENGTH_SHORT).show();
         super.onFailure(statusCode, headers, throwable, errorResponse);
      }
   }
}
