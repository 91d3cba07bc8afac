// Stand-in for the QQ SDK's API object behind MainApplication.tencentApi (the QQ SDK is not
// served). a() shares to QQ and b() to Qzone, as the share popups call them; login() signs in.
// There is no QQ app to talk to: every request completes, on the main thread, the way the
// listeners wait for it. A sign-in answers with an openid made from the app id and the package
// name (the same one each time on one install) and a fresh access token. isSessionValid() tells
// whether a sign-in or authorize() has happened; authorize() makes the session valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TencentApi {

    private final String appId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean session;

    public TencentApi(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    /** Shares to QQ. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, result());
    }

    /** Shares to Qzone. */
    public void b(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, result());
    }

    public boolean isSessionValid() {
        return session;
    }

    public void authorize() {
        session = true;
    }

    /** Signs in; the listener gets ret 0, openid and access_token. */
    public void login(Activity activity, String scope, IUiListener listener) {
        session = true;
        JSONObject json = result();
        try {
            String seed = appId + "/" + context.getPackageName();
            json.put("openid", hex(UUID.nameUUIDFromBytes(seed.getBytes())));
            json.put("access_token", hex(UUID.randomUUID()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, json);
    }

    private void complete(final IUiListener listener, final JSONObject response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    private static JSONObject result() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static String hex(UUID uuid) {
        return uuid.toString().replace("-", "").toUpperCase();
    }
}
