// Stand-in for the WeChat SDK's web page object (the WeChat SDK with these package names is not
// served). Only the field the share code sets.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {

    public String webpageUrl;
}
