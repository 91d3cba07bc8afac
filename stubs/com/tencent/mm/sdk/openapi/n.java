// Stand-in for the WeChat SDK's API factory, under the name the code uses (the WeChat SDK with
// these package names is not served): n.a(context, appId) gives the API object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {

    public static WXApi a(Context context, String appId) {
        return new WXApi();
    }
}
