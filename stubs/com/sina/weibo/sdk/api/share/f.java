// Stand-in for the Weibo SDK's share response handler, under the name the code uses (the Weibo SDK
// is not served). Implemented by WBShareActivity.
package com.sina.weibo.sdk.api.share;

public interface f {

    void a(c response);
}
