/*
 * Handles the reply to an add-to-favorites request started from BCIndexActivity. Every callback
 * dismisses the progress dialog first. If the JSON says "success", the handler marks the product
 * as collected, finds its row button in itemListView, and disables it with relabelled text, then
 * shows a toast. In all other cases it shows the server's "msg" or a generic failure toast.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.Toast;

import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class FavoriteResponseHandler extends JsonHttpResponseHandler {
	/**
	 * A progress dialog that was shown for this request and is dismissed on every outcome.
	 */
	private final DialogFragment dialog;
	/**
	 * The product being favorited. On success it is flagged as collected.
	 */
	private final Product item;
	final BCIndexActivity activity;

	FavoriteResponseHandler(BCIndexActivity activity, DialogFragment dialog,
			Product item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// The dialog is closed before the toast so it never outlives the request.
		dialog.dismiss();
		ToastUtil.makeText(activity.activity,
				activity.getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity,
				activity.getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	/**
	 * A success that is plain text, not JSON, only closes the dialog. No toast is shown and the
	 * button is not updated.
	 */
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		dialog.dismiss();
		super.onSuccess(statusCode, headers, responseString);
	}

	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		dialog.dismiss();
		// A null JSON body only closes the dialog, and the user sees nothing further.
		if (response != null) {
			try {
				if (response.has("success") && response.getBoolean("success")) {
					// The button is found by the tag "shoucang_" plus the product's open iid. If
					// that row is not in the list view, the lookup is null and only the button is
					// not updated.
					item.setCollected(true);
					Button theBtn = (Button) activity.itemListView
							.findViewWithTag("shoucang_" + item.getOpenIid());
					if (theBtn != null) {
						theBtn.setEnabled(false);
						// Only the text changes. For example, "收藏" becomes "已收藏" while the rest of
						// the label stays the same.
						theBtn.setText(theBtn.getText().toString()
								.replace("收藏", "已收藏"));
					}
					ToastUtil.makeText(
							activity.activity,
							activity.getString(R.string.favorite_success),
							Toast.LENGTH_SHORT).show();
				} else {
					// If the response has no "msg", getString throws. The catch then shows the
					// generic failure toast instead.
					ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity,
						activity.getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
				// 发生意外
				e.printStackTrace();
			}
		}
	}

}
