/*
 * Receives the reply to the request that records a Qzone share. The success field is read when
 * present, but no view, toast or state changes follow, and any exception is ignored.
 */
package com.peldara.shop;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class DsdTuiguangQzoneShareHandler extends JsonHttpResponseHandler {
	final DsdTuiguangQzoneShareListener parent;
	
	DsdTuiguangQzoneShareHandler(DsdTuiguangQzoneShareListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response != null 
				&& response.has("success")) {
				response.getBoolean("success");
			}
		} catch (Exception e) {}
	}
}
