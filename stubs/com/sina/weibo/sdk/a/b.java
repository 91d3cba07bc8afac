// Stand-in for the Weibo SDK's access token, under the name the code uses (the Weibo SDK is not
// served). a(Bundle) reads the values an auth answers with; a() tells whether the token is set and
// not expired; b()/c()/d() read and a(String)/b(String)/a(long) set uid, token and expiry time.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    public static b a(Bundle values) {
        b accessToken = new b();
        accessToken.a(values.getString("uid"));
        accessToken.b(values.getString("access_token"));
        accessToken.a(System.currentTimeMillis() + Long.parseLong(values.getString("expires_in")) * 1000L);
        return accessToken;
    }

    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public long d() {
        return expiresTime;
    }

    public void a(String uid) {
        this.uid = uid;
    }

    public void b(String token) {
        this.token = token;
    }

    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
