// Stand-in for the Alibaba trade SDK's init callback (the SDK is not served). Written from its
// implementer TabInitResultCallback.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
