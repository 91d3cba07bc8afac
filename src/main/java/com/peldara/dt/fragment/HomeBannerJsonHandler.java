/*
 * Handles the home-page request reply. On success:true it saves the whole JSON as a type-6
 * component cache entry. It then passes the JSON to loadBannersAndSpecials and to loadItems under
 * the itemArray key, and sets loading to true. Other JSON replies are ignored silently, exceptions
 * show a network-error toast, and every JSON reply ends the pull-to-refresh. Failures while
 * attached also end the refresh and show the same toast.
 */
package com.peldara.dt.fragment;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import com.peldara.shop.R;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.ToastUtil;

/**
 * 处理获取首页banner图和商品的异步网络请求，成功后缓存响应
 */
final class HomeBannerJsonHandler extends JsonHttpResponseHandler {
   /**
    * HomeFragment
    */
   final HomeFragment homeFragment;
   
   HomeBannerJsonHandler(final HomeFragment homeFragment2) {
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
            if (response.has("success") && response.getBoolean("success")) {
               // The key is banner_list_6, built by formatting the type 6 with %d, so this lookup
               // and the creation below produce the same key.
               ComponentCacheInfo cacheInfo = DaoAccessor.findComponentCache(String.format(Config.locale, "banner_list_%d", Short.valueOf((short) 6)),
                  (short) 6);
               // When no entry exists, a new one is given type 6 and the same key. Otherwise the
               // entry found is updated before being passed to insertComponentCache.
               if (cacheInfo == null) {
                  cacheInfo = new ComponentCacheInfo();
                  cacheInfo.setType(Short.valueOf((short) 6));
                  cacheInfo.setKey(String.format(Config.locale, "banner_list_%d", Short.valueOf((short) 6)));
               }
               cacheInfo.setValue(response.toString());
               cacheInfo.setUpdateTime(new Date());
               // The cache is written before the UI is filled, so it is already stored even if
               // loading the banners or items then throws.
               DaoAccessor.insertComponentCache(cacheInfo);

               homeFragment.loadBannersAndSpecials(response);
               homeFragment.loadItems(response, "itemArray");
               homeFragment.loading = true;
            }
         } catch (Exception e) {
            ToastUtil.makeText(homeFragment.mainActivity,
               homeFragment.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
         } finally {
            // The finally block ends the refresh after success, a silent failure or an exception
            // alike.
            homeFragment.pullToRefreshGrid.onRefreshComplete();
         }
      }
   }
   
   @Override
      public final void onFinish() {
         super.onFinish();
   }

   @Override
   public final void onFailure(final int statusCode,
                               final Header[] headers,
                               final String responseString,
                               final Throwable throwable) {
      // Failure handling runs only while attached; when detached, the refresh indicator is not
      // stopped here.
      if (homeFragment.isAdded()) {
         homeFragment.pullToRefreshGrid.onRefreshComplete();
         ToastUtil.makeText(homeFragment.mainActivity,
            homeFragment.getString(R.string.network_error),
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
      if (homeFragment.isAdded()) {
         homeFragment.pullToRefreshGrid.onRefreshComplete();
         ToastUtil.makeText(homeFragment.mainActivity,
            homeFragment.getString(R.string.network_error),
                 Toast.LENGTH_SHORT).show();
         super.onFailure(statusCode, headers, throwable, errorResponse);
      }
   }
}
