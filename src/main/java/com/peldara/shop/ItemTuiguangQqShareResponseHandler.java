/*
 * Handles the server reply to a recorded QQ share. Only the JSON success callback is overridden,
 * so failures fall through to JsonHttpResponseHandler's defaults, and errors while reading the
 * success flag are caught and dropped.
 */
package com.peldara.shop;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ItemTuiguangQqShareResponseHandler extends JsonHttpResponseHandler
{
    final ItemTuiguangQqShareListener parent;

    ItemTuiguangQqShareResponseHandler(ItemTuiguangQqShareListener itemtuiguangqqsharelistener)
    {
        parent = itemtuiguangqqsharelistener;
    }

    public final void onSuccess(int i, Header[] aheader, JSONObject jsonobject)
    {
        try
        {
            if(jsonobject != null && jsonobject.has("success"))
                jsonobject.getBoolean("success");
        }
        catch(Exception exception) { }
    }
}
