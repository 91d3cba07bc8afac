// Stand-in for the Weibo SDK's share response, under the name the code uses (the Weibo SDK is not
// served). a: transaction id of the request, b: result (0 success, 1 cancel, 2 failure), c: error
// message.
package com.sina.weibo.sdk.api.share;

public class c {

    public String a;
    public int b;
    public String c;
}
