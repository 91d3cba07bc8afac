/*
 * Loads the list of system background URLs for SysBgListActivity and fills its adapter. The dialog
 * passed in at construction is dismissed on every success path, and on both failure paths along
 * with a network-error toast. A reply with success true and a non-empty data array replaces the
 * adapter's contents with the array's URLs, with duplicates removed. A refusal shows its msg text.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class SysBgListLoadHandler extends JsonHttpResponseHandler {
	private final DialogFragment dialog;
	final SysBgListActivity activity;

	SysBgListLoadHandler(SysBgListActivity activity,
			DialogFragment dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		dialog.dismiss();
		ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
		// A null body closes the dialog and leaves the list unchanged.
		if(response == null) {
			dialog.dismiss();
			return;
		}
		try {
			if(response.has("success") && response.getBoolean("success")) {
				if(response.has("data")) {
					final JSONArray array = response.getJSONArray("data");
					// An empty array leaves the adapter's previous items in place.
					if(array != null && array.length() > 0) {
						final ArrayList<String> validList = new ArrayList<String>();
						for(int i = 0; i < array.length(); i ++) {
							// remove duplicated
							final String url = array.getString(i);
		                    // Each URL is kept only on its first appearance, in order. For
		                    // example, the array [u1, u2, u1] becomes [u1, u2].
		                    if(!validList.contains(url)) {
		                    	validList.add(url);
		                    }
						}
						// clear previous data
						if(!activity.adapter.isEmpty()) activity.adapter.clear();
						activity.adapter.addAll(validList);
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
			else {
				ToastUtil.makeText(activity.thisActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e) { //data null; format error
			ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		finally {
			// The finally block closes the dialog after every outcome, including parse errors
			// caught above.
			dialog.dismiss();
		}
	}

}
