// Stand-in for an image-chooser library's listener, under the name the code uses (the library is
// not served). Written from its implementer ShopSettingActivity: a(b) with the chosen picture,
// a(String) with the reason of a failure.
package com.b.a.a;

public interface e {

    void a(b image);

    void a(String reason);
}
