// Stand-in for the WeChat SDK's API object behind MainApplication.wxApi (the WeChat SDK with these
// package names is not served). There is no WeChat app to talk to: registering and sending
// succeed.
package com.tencent.mm.sdk.openapi;

public class WXApi {

    WXApi() {
    }

    /** Registers the app id. */
    public boolean a(String appId) {
        return true;
    }

    /** Sends a request. */
    public boolean a(j request) {
        return true;
    }
}
