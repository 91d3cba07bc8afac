// Stand-in for the QQ SDK's error object (the QQ SDK is not served). The code only names the type
// in IUiListener.onError.
package com.tencent.tauth;

public class UiError {
}
