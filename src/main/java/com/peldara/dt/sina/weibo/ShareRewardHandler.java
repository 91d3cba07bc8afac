/*
 * Reads the JSON reply to a share report and, when the reply qualifies, posts a Weighted event on
 * the default EventBus carrying the hbamount value as a float.
 */
package com.peldara.dt.sina.weibo;

import com.peldara.dt.model.Weighted;
import com.peldara.dt.util.FormatUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShareRewardHandler extends JsonHttpResponseHandler
{
	
	@Override
	public final void onSuccess(int statusCode, Header[] arg1, JSONObject response)
	{
		try
		{
	        if (response == null || !response.has("success"))
	     	{
	     		return;
	    	}
	
	        // Both success and hashb must be present and true. A missing hbamount or a value that
	        // fails to convert throws, the exception is swallowed below, and no event is posted.
	        if (response.getBoolean("success") && response.has("hashb") && response.getBoolean("hashb"))
	        {
	        	EventBus.getDefault().post(new Weighted(FormatUtil.toFloat(response.getString("hbamount")).floatValue()));
	        }
		}
		catch(Exception e)
		{
		}
	}	
}
