// Stand-in for the Alibaba trade SDK's trade result (the SDK is not served). The code only names
// the type in TradeProcessCallback.onPaySuccess.
package com.alibaba.sdk.android.trade.model;

public class TradeResult {
}
