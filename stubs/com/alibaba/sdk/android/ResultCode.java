// Stand-in for the Alibaba trade SDK's result codes (the SDK is not served). Only the code that
// TradeCallback compares with.
package com.alibaba.sdk.android;

public class ResultCode {

    public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(1);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
