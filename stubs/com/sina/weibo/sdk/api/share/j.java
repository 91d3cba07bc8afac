// Stand-in for the Weibo SDK's share request, under the name the code uses (the Weibo SDK is not
// served). a: transaction id, c: the message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.i;

public class j {

    public String a;
    public i c;
}
