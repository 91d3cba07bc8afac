/*
 * Fills the detail header of CollaborationDetailActivity from the server's reply. When the success
 * field is true, it builds an AdvItem from the advObject entry and copies its image, title, price,
 * description, date and status into the activity's views. The title goes to both titleView and
 * headerTitleView. The URL is shown after a fixed prefix and made tappable through a
 * NoLineClickSpan. Failures and replies that cannot be read show the network error toast, and a
 * false success shows the server's msg.
 */
package com.peldara.shop;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import com.peldara.dt.model2.AdvItem;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class CollaborationDetailLoadHandler extends JsonHttpResponseHandler {
	final CollaborationDetailActivity activity;
	
	CollaborationDetailLoadHandler(CollaborationDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		// This JSON failure callback shows the toast without calling the superclass.
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// A null reply is ignored, with no toast.
		if (response != null) {
			try {
				if (response.has("success")
						&& response.getBoolean("success")) {
					JSONObject object = response.optJSONObject("advObject");
					// A success reply without an advObject object leaves the header unchanged.
					if (object != null) {
						AdvItem item = new AdvItem(object);
						// An empty or null image URL keeps whatever image the header view already
						// shows.
						if (!TextUtils.isEmpty(item.getImageUrl())) {
							activity.headerImageView.displayImage2(item.getImageUrl(), 2);
						}
						activity.titleView.setText(item.getTitle());
						activity.headerTitleView.setText(item.getTitle());
						activity.headerAmountView.setText(item.getPrice());
						activity.headerDescView.setText(item.getDescription());
						activity.headerDateView.setText(item.getDate());
						activity.headerStatusView.setText(item.getStatus());
						// The span starts at 3, the length of the "网址：" prefix, and ends just
						// after the URL. For example, a 20-character URL is covered from offset 3
						// to 23. A null URL throws on length() and falls to the catch.
						SpannableString spannableString = new SpannableString(String.format(
								"网址：%s", item.getUrl()));
						spannableString.setSpan(new CollaborationDetailActivity.NoLineClickSpan(activity, item.getUrl()),
								3, item.getUrl().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						activity.headerSubtitleView.setText(spannableString);
						// Without LinkMovementMethod the text view would not pass taps to the
						// click span.
						activity.headerSubtitleView.setMovementMethod(LinkMovementMethod.getInstance());
					}
				} else {
					ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
}
