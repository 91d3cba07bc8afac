/*
 * Handles the reply to a delete-item request made while a progress dialog is shown. On
 * success:true it removes the fragment's selectedItem from its adapter and refreshes the list. If
 * the list is then empty, it shows emptyView or errorView and drops the cached item list. Any
 * other JSON reply shows the server's msg as a toast. Text replies and failures are handled only
 * while the fragment is attached, and every UI object it touches is read from the DsdFragment it
 * was built with.
 */
package com.peldara.dt.fragment;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.peldara.shop.MainApplication;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import com.peldara.shop.R;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.ToastUtil;

/**
 * 处理删除商品调用的异步网络请求
 */
final class DsdDialogJsonHandler extends JsonHttpResponseHandler {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   /**
    * 请求期间显示的对话框，收到响应后关闭
    */
   private final DialogFragment dialog;

   /**
    * dialog must not be null. It is dismissed on every JSON success, and on failures and
    * text replies while attached.
    */
   DsdDialogJsonHandler(final DsdFragment debsdFragment,
                        final DialogFragment dialog2) {
      super();
      dsdFragment = debsdFragment;
      dialog = dialog2;
   }

   @Override
   public final void onSuccess(final int statusCode,
                               final Header[] headers,
                               final String response) {
      // A plain-text reply is passed on only while the fragment is attached; when detached,
      // nothing happens and the dialog is not dismissed.
      if (dsdFragment.isAdded()) {
         dialog.dismiss();
         super.onSuccess(statusCode, headers, response);
      }
   }

   @Override
   public final void onSuccess(final int statusCode,
                               final Header[] headers,
                               final JSONObject response) {
      // Dismissed ahead of the null check and with no isAdded() test, so even an empty JSON body
      // closes the dialog.
      dialog.dismiss();
      if (response == null) {
         return;
      } else {
         try {
            // A reply with no success field, or with success false, goes to the msg toast; if msg
            // is also missing, getString throws and the catch shows the generic network error
            // instead.
            if (response.has("success") && response.getBoolean("success")) {
               // Removes whichever item selectedItem names when the reply arrives, so it must
               // still point at the item this delete was sent for.
               dsdFragment.adapter.remove(dsdFragment.selectedItem);
               dsdFragment.adapter.notifyDataSetChanged();
               if (dsdFragment.adapter.isEmpty()) {
                  // With an empty search box, emptyView is shown; with search text still present,
                  // errorView is shown instead.
                  if (TextUtils.isEmpty(dsdFragment.searchEditText.getText())) {
                     dsdFragment.emptyView.setVisibility(View.VISIBLE);
                  } else {
                     dsdFragment.errorView.setVisibility(View.VISIBLE);
                  }
                  // Only when the list becomes empty is the current member's cached list deleted.
                  // Its key is item_list_<memberId> with type 2, e.g. item_list_42 for member 42.
                  ComponentCacheInfo cacheInfo = DaoAccessor.findComponentCache(String.format(Config.locale, "item_list_%d", MainApplication.getInstance().getUserInfo().getMemberId()), (short) 2);
                  if (cacheInfo != null) {
                     DaoAccessor.deleteComponentCache(cacheInfo.getId());
                  }
               } 
            } else {
               ToastUtil.makeText(dsdFragment.activity,
                              response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            ToastUtil.makeText(dsdFragment.activity,
               dsdFragment.getString(R.string.network_error), Toast.LENGTH_SHORT)
               .show();
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void onFailure(final int statusCode,
                               final Header[] headers,
                               final String responseString,
                               final Throwable throwable) {
      // Failure handling, including the dismiss, runs only while attached.
      if (dsdFragment.isAdded()) {
         dialog.dismiss();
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
      // Same handling as the text failure above, for failures that carry a JSON error body.
      if (dsdFragment.isAdded()) {
         dialog.dismiss();
         ToastUtil.makeText(dsdFragment.activity,
            dsdFragment.getString(R.string.network_error),
                 Toast.LENGTH_SHORT).show();
         super.onFailure(statusCode, headers, throwable, errorResponse);
      }
   }
}
