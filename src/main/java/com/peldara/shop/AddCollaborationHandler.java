/*
 * Handles the server's reply to adding a product from CollaborationDetailActivity and reports the
 * result with a toast. On a JSON reply whose success field is true, it marks the product as added,
 * disables and relabels that product's row button, and posts Status(1) on the default EventBus. A
 * reply that arrives as a plain string, not JSON, gets the same network error toast as a failure.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.Toast;

import com.peldara.dt.model.Status;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the add request. The dialog is dismissed in every callback.
 */
final class AddCollaborationHandler extends JsonHttpResponseHandler {
	final CollaborationDetailActivity activity;
	private final DialogFragment dialog;
	private final Product item;
	
	/**
	 * item is the product whose added flag and row button are changed when the add succeeds.
	 */
	AddCollaborationHandler(CollaborationDetailActivity activity,
			DialogFragment dialog, Product item) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, error, errorResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		dialog.dismiss();
		// A null JSON reply dismisses the dialog but shows no toast at all.
		if (response != null) {
			try {
				// A reply without a true success field shows the server's msg text. If msg is
				// missing, getString throws and the catch shows the network error toast instead.
				if (response.has("success")
						&& response.getBoolean("success")) {
					// The row button is looked up by the tag "added_" plus the item id, e.g.
					// "added_42". If no view in the list carries that tag, only the button update
					// is skipped.
					item.setAdded(true);
					Button button = (Button) activity.listView.findViewWithTag("added_" + item.getItemId()); 
					if (button != null) {
						button.setEnabled(false);
						button.setText("已添加");
					}
					// The event is posted after the row is updated and before the confirmation
					// toast.
					EventBus.getDefault().post(new Status(1));
					ToastUtil.makeText(activity.activity, activity.getString(R.string.status_added_toast), Toast.LENGTH_SHORT).show();
				} else {
					ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any exception from reading the reply ends here, including a success value that
				// is not a boolean.
				ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
}
