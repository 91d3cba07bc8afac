/*
 * Handles the server's reply after PushReceiver posts a new push client id. The id is saved in
 * CorePrefs only when the reply carries success true. Until then PushReceiver still sees the id as
 * unsent and posts it again the next time it is received.
 */
package com.peldara.dt.getui;

import com.peldara.dt.util.CorePrefs;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class PushAckHandler extends JsonHttpResponseHandler {
	private final CorePrefs prefs;
	private final String clientId;
	final PushReceiver receiver;
	
	PushAckHandler(PushReceiver receiver, CorePrefs prefs, String clientId) {
		super();
		
		this.receiver = receiver;
		this.prefs = prefs;
		this.clientId = clientId;
	}

	/**
	 * The other callbacks just defer to the library.
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			
		// A JSON error is ignored and leaves the stored id as it was.
		try {
			if (response != null && response.has("success")
					&& response.getBoolean("success")) {
				// 成功
				prefs.setClientId(clientId);

			}
		} catch (Exception e) {
		}
	}
}
