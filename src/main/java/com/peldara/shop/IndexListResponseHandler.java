/*
 * Handles the reply to an index item-list request on SysItemIndexActivity. A successful JSON reply
 * is stamped with lastRefreshTime and passed to access$4000, and then the item adapter is
 * refreshed. When present, the advarray and category keys go to access$4300 and access$4600. A
 * false success shows the reply's msg if there is one, else the 0x7f050142 string, and both
 * failure callbacks show that string too.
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
 * Handles the index list response. Every path calls access$5000 first and calls
 * pullListView.onRefreshComplete() exactly once.
 */
final class IndexListResponseHandler extends JsonHttpResponseHandler
{

    final SysItemIndexActivity activity;

    IndexListResponseHandler(SysItemIndexActivity sysitemindexactivity)
    {
        super();
        activity = sysitemindexactivity;
    }

    @Override
    public final void onFailure(int i, Header headers[], String s, Throwable throwable)
    {
        SysItemIndexActivity.access$5000(activity);
        activity.pullListView.onRefreshComplete();
        ToastUtil.makeText(activity.context, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header headers[], Throwable throwable, JSONObject jsonobject)
    {
        // This overload does not call super.onFailure, unlike the String overload above.
        SysItemIndexActivity.access$5000(activity);
        activity.pullListView.onRefreshComplete();
        ToastUtil.makeText(activity.context, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int i, Header headers[], JSONObject jsonobject)
    {
        SysItemIndexActivity.access$5000(activity);
        if(jsonobject == null)
        {
            // The null-body path returns before the try, so it has to end the refresh here itself.
            activity.pullListView.onRefreshComplete();
            return;
        }
        try
        {
            if(jsonobject.has("success") && jsonobject.getBoolean("success"))
            {
                // The current time is written into the reply as yyyy-MM-dd HH:mm:ss before
                // access$4000 receives the object.
                jsonobject.put("lastRefreshTime", FormatUtil.formatDate(new Date(), "", "yyyy-MM-dd HH:mm:ss"));
                SysItemIndexActivity.access$4000(activity, jsonobject);
                // The adapter is notified before the banner and category steps, so the grid is
                // refreshed even if one of those later calls throws.
                activity.itemAdapter.notifyDataSetChanged();
                if(jsonobject.has("advarray"))
                    SysItemIndexActivity.access$4300(activity, jsonobject);
                if(jsonobject.has("category"))
                    SysItemIndexActivity.access$4600(activity, jsonobject);
            } else
            if(jsonobject.has("msg"))
            {
                ToastUtil.makeText(activity.context, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
            } else
            {
                ToastUtil.makeText(activity.context, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception)
        {
            // Any JSON error falls back to the generic toast. The finally block still calls onRefreshComplete().
            ToastUtil.makeText(activity.context, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
        finally
        {
            activity.pullListView.onRefreshComplete();
        }
    }
}
