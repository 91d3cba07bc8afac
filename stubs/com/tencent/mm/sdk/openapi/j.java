// Stand-in for the WeChat SDK's send-message request, under the name the code uses (the WeChat
// SDK with these package names is not served). a: transaction id, b: the message, c_3: the scene
// (0 chat, 1 moments), as the share code fills them.
package com.tencent.mm.sdk.openapi;

public class j {

    public String a;
    public WXMediaMessage b;
    public int c_3;
}
