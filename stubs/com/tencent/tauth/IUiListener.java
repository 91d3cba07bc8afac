// Stand-in for the QQ SDK's result callback (the QQ SDK is not served). Written from its
// implementers: a share or sign-in answers through onComplete, onError or onCancel.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
