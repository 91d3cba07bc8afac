// Stand-in for the WeChat SDK's media message (the WeChat SDK with these package names is not
// served). Only the constructor and fields the share code uses.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    final WXWebpageObject mediaObject;

    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
