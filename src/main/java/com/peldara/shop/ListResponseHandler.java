/*
 * Handles the reply to an item-list request on SysItemListActivity. Each callback first clears
 * activity.loading, and the list's refresh is completed on every path. A successful JSON reply may
 * switch to a default category on the first page. It is then stamped with lastRefreshTime and
 * passed to applyItemsResponse, and categoryList and filterOptions are refilled from the category
 * and advarray arrays when those are non-empty. A false success shows msg if present, else the
 * 0x7f050142 string.
 */
package com.peldara.shop;

import android.text.TextUtils;
import android.widget.Toast;

import com.peldara.dt.model2.Category;
import com.peldara.dt.model2.HotCategory;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the item list response. Every path calls access$4500 first and calls listView.onRefreshComplete()
 * exactly once.
 */
final class ListResponseHandler extends JsonHttpResponseHandler
{

    final SysItemListActivity activity;

    ListResponseHandler(SysItemListActivity sysitemlistactivity)
    {
        super();
        activity = sysitemlistactivity;
    }

    @Override
    public final void onFailure(int i, Header headers[], String s, Throwable throwable)
    {
        activity.loading = false;
        activity.listView.onRefreshComplete();
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header headers[], Throwable throwable, JSONObject jsonobject)
    {
        activity.loading = false;
        activity.listView.onRefreshComplete();
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int i, Header headers[], JSONObject jsonobject)
    {
        activity.loading = false;
        if(jsonobject == null)
        {
            // The null path returns before the try, so it completes the refresh itself.
            activity.listView.onRefreshComplete();
            return;
        }
        try
        {
            if(jsonobject.has("success") && jsonobject.getBoolean("success"))
            {
                // Only on page 1 with categoryIdParam still 0: a defaultcategory of id 12 and name
                // X sets categoryIdParam to 12 and the button text to X before the items are
                // applied; a missing id or name throws into the catch.
                if("0".equals(activity.categoryIdParam) && 1 == activity.pageIndex && jsonobject.has("defaultcategory"))
                {
                    JSONObject defaultCategory = jsonobject.getJSONObject("defaultcategory");
                    activity.categoryIdParam = defaultCategory.getString("id");
                    activity.categoryButton.setText(defaultCategory.getString("name"));
                }
                jsonobject.put("lastRefreshTime", FormatUtil.formatDate(new Date(), "", "yyyy-MM-dd HH:mm:ss"));
                activity.applyItemsResponse(jsonobject, true);
                activity.itemAdapter.notifyDataSetChanged();
                if(jsonobject.has("category"))
                {
                    JSONArray categories = jsonobject.getJSONArray("category");
                    // An empty array leaves the previous categoryList untouched, yet
                    // categoryLoaded is still set below because the key was present.
                    if(categories != null && categories.length() > 0)
                    {
                        activity.categoryList.clear();
                        int index = 0;
                        while(index < categories.length()) 
                        {
                            HotCategory hotcategory = new HotCategory(categories.getJSONObject(index));
                            // A pending categoryId that matches a category's id puts that
                            // category's name on the button and clears categoryId, so no later
                            // entry matches; with categoryId 5, the entry with id 5 sets the label
                            // and leaves categoryId empty.
                            if(!TextUtils.isEmpty(activity.categoryId) && activity.categoryId.equals((new StringBuilder()).append(hotcategory.getId()).toString()))
                            {
                                activity.categoryId = "";
                                activity.categoryButton.setText(hotcategory.getName());
                            }
                            activity.categoryList.add(hotcategory);
                            index++;
                        }
                    }
                    activity.categoryLoaded = true;
                }
                if(jsonobject.has("advarray"))
                {
                    JSONArray advs = jsonobject.getJSONArray("advarray");
                    // Only a non-empty advarray replaces filterOptions; an empty one keeps the old
                    // list.
                    if(advs != null && advs.length() > 0)
                    {
                        activity.filterOptions.clear();
                        for(int index = 0; index < advs.length(); index++)
                            activity.filterOptions.add(new Category(advs.getJSONObject(index)));
                        // This return is inside the try, so finally still calls onRefreshComplete().
                        return;
                    }
                }
            } else
            if(jsonobject.has("msg"))
            {
                ToastUtil.makeText(activity.self, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
            } else
            {
                ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception)
        {
            // An exception after categoryList.clear() leaves that list partly filled, because
            // entries are added one at a time.
            ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
        finally
        {
            activity.listView.onRefreshComplete();
        }
    }
}
