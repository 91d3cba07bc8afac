// Stand-in for an image-chooser library's chosen picture, under the name the code uses (the
// library is not served). a(): the picture's file path.
package com.b.a.a;

public class b {

    private final String filePath;

    b(String filePath) {
        this.filePath = filePath;
    }

    public String a() {
        return filePath;
    }
}
