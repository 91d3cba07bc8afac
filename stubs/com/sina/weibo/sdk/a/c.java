// Stand-in for the Weibo SDK's auth listener, under the name the code uses (the Weibo SDK is not
// served). Written from its implementers: a(Bundle) on success with uid, access_token and
// expires_in; a(exception) on failure; a() on cancel.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {

    void a(Bundle values);

    void a(com.sina.weibo.sdk.b.c e);

    void a();
}
