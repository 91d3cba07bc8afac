/*
 * Reads the JSON reply to the addShareItem request sent by ItemQzoneShareListener. Only when both
 * success and hashb are true does it post a Weighted event holding hbamount as a float on the
 * default EventBus.
 */
package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.peldara.dt.model.Weighted;
import com.peldara.dt.util.FormatUtil;

import org.apache.http.Header;
import org.json.JSONObject;

final class ItemShareResponseHandler extends JsonHttpResponseHandler {
    private final ItemQzoneShareListener shareListener;

    ItemShareResponseHandler(ItemQzoneShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject json)
    {
        try
        {
        	// A null body, a missing flag or a false flag returns here without posting anything.
        	if(json == null || !json.has("success") || !json.getBoolean("success") || !json.has("hashb") || !json.getBoolean("hashb"))
        		return;
            
        	// Parse failures, including a missing hbamount, fall into the empty catch and are
        	// dropped.
        	de.greenrobot.event.EventBus.getDefault().post(new Weighted(FormatUtil.toFloat(json.getString("hbamount")).floatValue()));
        
        } catch (Exception e) {
        }
    }
}
