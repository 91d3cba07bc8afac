// Stand-in for the Weibo SDK's auth, under the name the code uses (the Weibo SDK is not served):
// built from the app key, redirect URL and scope; authorize() signs in. There is no Weibo app to
// talk to: the listener gets, on the main thread, a uid made from the app key and the package name
// (the same one each time on one install), a fresh access token and its lifetime in seconds.
package com.sina.weibo.sdk.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class a_2 {

    private final Context context;
    private final String appKey;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
    }

    public void authorize(final c listener) {
        String seed = appKey + "/" + context.getPackageName();
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(UUID.nameUUIDFromBytes(seed.getBytes()).getMostSignificantBits() & Long.MAX_VALUE));
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "2592000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(values);
            }
        });
    }
}
