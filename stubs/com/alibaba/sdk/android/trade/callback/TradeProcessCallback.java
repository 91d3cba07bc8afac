// Stand-in for the Alibaba trade SDK's trade callback (the SDK is not served). Written from its
// implementer TradeCallback.
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {

    void onPaySuccess(TradeResult result);

    void onFailure(int code, String message);
}
