/*
 * Handles the reply to a home item-list request. On success:true it passes the JSON to loadItems
 * under the data key, and nothing is cached. Every JSON reply ends the pull-to-refresh and
 * exceptions show a network-error toast. Failures while the fragment is attached show that toast
 * and also end the refresh.
 */
package com.peldara.dt.fragment;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import com.peldara.shop.R;
import com.peldara.dt.util.ToastUtil;

/**
 * 处理获取首页商品数据的异步网络请求
 */
final class HomeDataJsonHandler extends JsonHttpResponseHandler {
   /**
    * HomeFragment
    */
   final HomeFragment homeFragment;
   
   HomeDataJsonHandler(final HomeFragment homeFragment2) {
      super();
      homeFragment = homeFragment2;
   }

   @Override
   public final void onSuccess(final int statusCode,
                               final Header[] headers,
                               final String response) {
      // A plain-text reply is ignored once the fragment is detached.
      if (homeFragment.isAdded()) {
         super.onSuccess(statusCode, headers, response);
      }
   }

   @Override
   public final void onSuccess(final int statusCode,
                               final Header[] headers,
                               final JSONObject response) {
      // An empty body only ends the refresh, with no toast.
      if (response == null) {
         homeFragment.pullToRefreshGrid.onRefreshComplete();
         return;
      } else {
         try {
            // A reply with success false, or with no success field, is dropped without any message
            // to the user.
            if (response.has("success") && response.getBoolean("success")) {
               homeFragment.loadItems(response, "data");
            }
         } catch (Exception e) {
            ToastUtil.makeText(homeFragment.mainActivity,
               homeFragment.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
         } finally {
            // The finally block ends the refresh whether items loaded, were skipped, or threw.
            homeFragment.pullToRefreshGrid.onRefreshComplete();
         }
      }
   }

   @Override
   public final void onFailure(final int statusCode,
                               final Header[] headers,
                               final String responseString,
                               final Throwable throwable) {
      // The toast and the end of the refresh both happen only while the fragment is attached.
      if (homeFragment.isAdded()) {
         ToastUtil.makeText(homeFragment.mainActivity,
            homeFragment.getString(R.string.network_error),
                 Toast.LENGTH_SHORT).show();
         homeFragment.pullToRefreshGrid.onRefreshComplete();
         super.onFailure(statusCode, headers, responseString, throwable);
      }
   }

   @Override
   public final void onFailure(final int statusCode,
                               final Header[] headers,
                               final Throwable throwable,
                               final JSONObject errorResponse) {
      // Same steps as the text failure above, for failures that carry a JSON error body.
      if (homeFragment.isAdded()) {
         ToastUtil.makeText(homeFragment.mainActivity,
            homeFragment.getString(R.string.network_error),
                 Toast.LENGTH_SHORT).show();
         homeFragment.pullToRefreshGrid.onRefreshComplete();
         super.onFailure(statusCode, headers, throwable, errorResponse);
      }
   }
}
