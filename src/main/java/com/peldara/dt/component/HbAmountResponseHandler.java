/*
 * Handles the JSON reply to an HTTP request. When the reply reports success and hashb, it posts a
 * Weighted event carrying the hbamount value on the default EventBus.
 */
package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.peldara.dt.model.Weighted;
import com.peldara.dt.util.FormatUtil;

import org.apache.http.Header;
import org.json.JSONObject;

final class HbAmountResponseHandler extends JsonHttpResponseHandler {
    private final ItemQqShareListener outerHost;

    HbAmountResponseHandler(ItemQqShareListener outerHost) {
        this.outerHost = outerHost;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject json)
    {
        try
        {
        	// Both success and hashb must be present and true; a null body or any other reply
        	// returns with no event.
        	if(json == null || !json.has("success") || !json.getBoolean("success") || !json.has("hashb") || !json.getBoolean("hashb"))
        		return;
            
        	// A missing or unparsable hbamount throws into the empty catch, so no event is posted
        	// and nothing is reported.
        	de.greenrobot.event.EventBus.getDefault().post(new Weighted(FormatUtil.toFloat(json.getString("hbamount")).floatValue()));
        
        } catch (Exception e) {
        }
    }
}
