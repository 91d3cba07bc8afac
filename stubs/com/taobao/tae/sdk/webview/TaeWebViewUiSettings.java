// Stand-in for the Alibaba trade SDK's web view settings (the SDK is not served). The code only
// creates one and passes it on.
package com.taobao.tae.sdk.webview;

public class TaeWebViewUiSettings {
}
