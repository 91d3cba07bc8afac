/*
 * Refreshes the stored login record from a user-info JSON reply. Failure callbacks do nothing. On
 * success the reply is parsed into a LoginInfo model, and the stored record for that user id gets
 * the new nickname and full JSON. The application's in-memory user info is set afterwards.
 */
package com.peldara.shop;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.LoginInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class UserInfoResponseHandler extends JsonHttpResponseHandler {
    final MainApplication application;

    UserInfoResponseHandler(MainApplication application) {
        super();
        this.application = application;
    }

    /**
     * Failures are ignored, leaving the stored record as it was.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A reply without a "success" key makes getBoolean throw, and the catch swallows it.
            if (response != null && response.getBoolean("success")) {
                com.peldara.dt.model2.LoginInfo userInfo = com.peldara.dt.model2.LoginInfo.fromLoginJson(response);
                LoginInfo loginInfo = DaoAccessor.findLoginInfo(userInfo.getUserId());
                // Only a stored record with a positive id is updated; a user with no local record
                // is not added.
                if (loginInfo != null && loginInfo.getId() > 0L) {
                    loginInfo.setNickname(userInfo.getNickname());
                    loginInfo.setExtendInfo(userInfo.toJson());
                    DaoAccessor.insertLoginInfo(loginInfo);
                    // Set only after the record is written, so a user without a stored record
                    // keeps the old in-memory info.
                    MainApplication.getInstance().setUserInfo(userInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
