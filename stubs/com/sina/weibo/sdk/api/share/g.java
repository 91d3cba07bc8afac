// Stand-in for the Weibo SDK's share API behind MainApplication.weiboApi, under the name the code
// uses (the Weibo SDK is not served). There is no Weibo app to talk to: a(activity, request, token,
// listener) first signs in through the listener when no token is given, then answers success by
// starting the app's own activity for ACTION_RESPONSE (WBShareActivity declares it in the
// manifest) with the request's transaction id; a(intent, handler) reads that answer and hands it
// to the handler, and returns false for any other intent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.a.a_2;

public class g {

    private static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.RESPONSE";

    private final String appKey;

    public g(String appKey) {
        this.appKey = appKey;
    }

    public boolean a(Activity activity, j request, String token, com.sina.weibo.sdk.a.c listener) {
        if (TextUtils.isEmpty(token)) {
            new a_2(activity, appKey, null, null).authorize(listener);
        }
        Intent intent = new Intent(ACTION_RESPONSE);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("transaction", request.a);
        intent.putExtra("errcode", 0);
        activity.startActivity(intent);
        return true;
    }

    public boolean a(Intent intent, f handler) {
        if (intent == null || !ACTION_RESPONSE.equals(intent.getAction())) {
            return false;
        }
        c response = new c();
        response.a = intent.getStringExtra("transaction");
        response.b = intent.getIntExtra("errcode", 0);
        handler.a(response);
        return true;
    }
}
