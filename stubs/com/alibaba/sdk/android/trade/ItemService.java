// Stand-in for the Alibaba trade SDK's item service (the SDK is not served). There is no shop
// page to show: showing an item completes the trade, and the callback gets onPaySuccess on the
// main thread.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

public class ItemService {

    public void showTaokeItemDetailByOpenItemId(Activity activity, final TradeProcessCallback callback,
            TaeWebViewUiSettings settings, String itemId, int itemType, Map<String, String> exParams,
            TaokeParams taokeParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaySuccess(new TradeResult());
            }
        });
    }
}
