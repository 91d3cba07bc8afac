/*
 * Handles the server reply to a recorded Qzone share. Only the JSON success callback is
 * overridden, so failures fall through to JsonHttpResponseHandler's defaults, and any exception
 * while reading the success flag is caught and dropped.
 */
package com.peldara.shop;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ItemTuiguangQzoneShareResponseHandler extends JsonHttpResponseHandler
{
    final ItemTuiguangQzoneShareListener parent;

    ItemTuiguangQzoneShareResponseHandler(ItemTuiguangQzoneShareListener itemtuiguangqzonesharelistener)
    {
        parent = itemtuiguangqzonesharelistener;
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
