/*
 * Takes the index JSON reply, stores it as a component cache row and then hands it to the activity
 * to fill banners and categories. On success it looks up the row keyed sys_item_index_7 with type
 * 7 and creates it if absent. It then overwrites the row's value and update time and saves it
 * through DaoAccessor.insertComponentCache, before calling applyBannersAndCategories and setting
 * bannerLoaded. Failures and a false success only show a toast, with no cache write and no UI
 * update.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class IndexCacheResponseHandler extends JsonHttpResponseHandler
{

    final SysItemIndexActivity2 activity;

    IndexCacheResponseHandler(SysItemIndexActivity2 sysitemindexactivity2)
    {
        super();
        activity = sysitemindexactivity2;
    }

    @Override
    public final void onFailure(int i, Header headers[], String s, Throwable throwable)
    {
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header headers[], Throwable throwable, JSONObject jsonobject)
    {
        // Unlike the String overload above, this failure callback does not call the base
        // onFailure.
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int i, Header headers[], JSONObject jsonobject)
    {
        // A null body falls through with nothing shown and nothing cached.
        if(jsonobject != null)
            try
            {
                if(jsonobject.has("success") && jsonobject.getBoolean("success"))
                {
                    // Formatting sys_item_index_%d with 7 gives the key sys_item_index_7; the same
                    // format is repeated when a row is created, so the lookup and a new row share
                    // one key.
                    ComponentCacheInfo cacheInfo = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_index_%d", new Object[] {
                        Short.valueOf((short)7)
                    }), (short)7);
                    if(cacheInfo == null)
                    {
                        cacheInfo = new ComponentCacheInfo();
                        cacheInfo.setType(Short.valueOf((short)7));
                        cacheInfo.setKey(String.format(Config.locale, "sys_item_index_%d", new Object[] {
                            Short.valueOf((short)7)
                        }));
                    }
                    // Value and update time are set on both a found row and a new one before the
                    // insert.
                    cacheInfo.setValue(jsonobject.toString());
                    cacheInfo.setUpdateTime(new Date());
                    DaoAccessor.insertComponentCache(cacheInfo);
                    activity.applyBannersAndCategories(jsonobject);
                    // Set only after applyBannersAndCategories returns; if that call throws, the
                    // catch shows the toast and bannerLoaded keeps its prior value, while the
                    // cache row has already been saved.
                    activity.bannerLoaded = true;
                } else
                {
                    ToastUtil.makeText(activity.self, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            catch(Exception exception)
            {
                ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
                return;
            }
    }
}
