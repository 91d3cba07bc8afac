// Stand-in for the Weibo SDK's image object (the Weibo SDK is not served). a(Bitmap) sets the
// picture.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
