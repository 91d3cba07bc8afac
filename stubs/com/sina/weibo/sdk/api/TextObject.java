// Stand-in for the Weibo SDK's text object (the Weibo SDK is not served). g: the text.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String g;
}
