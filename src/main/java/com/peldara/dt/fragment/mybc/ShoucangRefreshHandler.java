/*
 * Receives the list reply for BCShoucangFragment. Each overridden callback first calls the
 * fragment's static finishLoading and then stops both the refresh and load-more indicators. On a
 * JSON reply with success true it adds a lastRefreshTime field, hands the object to
 * parseListResult and redraws the adapter. Otherwise it shows the server's message or a generic
 * string.
 */
package com.peldara.dt.fragment.mybc;

import android.widget.Toast;

import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShoucangRefreshHandler extends JsonHttpResponseHandler {
    ShoucangRefreshHandler(BCShoucangFragment bCShoucangFragment){
        super();

        fragment = bCShoucangFragment;
    }

    @Override
    public final void onFailure(int i, Header[] headers, String s, Throwable throwable)
    {
        BCShoucangFragment.finishLoading(fragment);
        // Both indicators are stopped without checking which one began the request.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        BCShoucangFragment.finishLoading(fragment);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int i, Header[] headers, JSONObject jsonobject)
    {
        BCShoucangFragment.finishLoading(fragment);
        // A null reply parses nothing, but it still clears the indicators so the list does not
        // stay in its loading state.
        if(jsonobject == null)
        {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        } else
        {
            try
            {
                if(jsonobject.has("success") && jsonobject.getBoolean("success"))
                {
                    // The timestamp is stamped into the response before parsing, so parseListResult
                    // receives it along with the data.
                    jsonobject.put("lastRefreshTime", FormatUtil.formatDate(new Date(), "", "yyyy-MM-dd HH:mm:ss"));
                    // parseListResult reads the fragment and this object together; it is static
                    // like finishLoading, so the fragment is passed in.
                    BCShoucangFragment.parseListResult(fragment, jsonobject);
                    // Redraws the rows only after parseListResult has changed the data.
                    fragment.itemAdapter.notifyDataSetChanged();
                } else
                if(jsonobject.has("msg"))
                {
                    // A failed reply that has "msg" shows that text. One without it falls to the
                    // generic string below, so getString here never runs on a missing key.
                    ToastUtil.makeText(fragment.activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else
                {
                    ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
                }
            }
            catch(Exception exception)
            {
                // Any exception ends up here, including a non-boolean "success" or an error thrown
                // inside parseListResult; the finally block still stops the indicators.
                exception.printStackTrace();
                ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
            finally
            {
                // This runs on every non-null path, both success and error, so the indicators stop
                // whether parsing worked or not.
                fragment.listView.stopRefresh();
                fragment.listView.stopLoadMore();
            }
        }
    }

    final BCShoucangFragment fragment;
}
