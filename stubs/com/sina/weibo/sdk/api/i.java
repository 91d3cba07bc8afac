// Stand-in for the Weibo SDK's message with text and image, under the name the code uses (the
// Weibo SDK is not served). a: the text, b: the image.
package com.sina.weibo.sdk.api;

public class i {

    public TextObject a;
    public ImageObject b;
}
