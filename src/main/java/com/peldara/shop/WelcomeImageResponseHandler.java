/*
 * Sets the welcome screen's background from the server reply. A success reply shows the image at
 * imgurl in the screen's NetworkImageView. An unsuccessful reply, or any exception while reading
 * it, sets the default welcome image instead. Network failures only show a toast and leave the
 * view as it was, and a null reply changes nothing.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.NetworkImageView;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 获取欢迎界面的背景图片
 */
final class WelcomeImageResponseHandler extends JsonHttpResponseHandler {

    final Welcome owner;

    WelcomeImageResponseHandler(Welcome welcome) {
        owner = welcome;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString,
                                Throwable throwable) {
        ToastUtil.makeText(owner.activity, owner.getString(R.string.network_error),
               Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                Throwable throwable,
                                JSONObject errorResponse) {
        ToastUtil.makeText(owner.activity, owner.getString(R.string.network_error),
            Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                JSONObject resp) {
        if (resp == null) {
            return;
        }
        // The view is looked up on owner.activity by numeric id each time a JSON reply arrives.
        NetworkImageView backImage = (NetworkImageView) owner.activity
            .findViewById(2131230882);
        try {
            if (resp.has("success") && resp.getBoolean("success") == true) {
                // A success reply without imgurl makes getString throw, so the catch shows the
                // default image.
                backImage.displayImage2(resp.getString("imgurl"), 3);
            } else {
               backImage.setBackgroundResource(R.drawable.default_welcome_image);
            }
        } catch (Exception ex) {
            backImage.setBackgroundResource(R.drawable.default_welcome_image);
        }
    }
}
