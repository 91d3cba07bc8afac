// Stand-in for the Alibaba trade SDK's affiliate parameters (the SDK is not served). Only the
// fields TaobaoDetailHelper sets.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

    public String pid;
    public String unionId;
}
