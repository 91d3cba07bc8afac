// Stand-in for the Weibo SDK's exception, under the name the code uses (the Weibo SDK is not
// served). The code reads getMessage().
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {

    public c(String message) {
        super(message);
    }
}
