// Stand-in for the Alibaba trade SDK's entry point (the SDK is not served). asyncInit succeeds
// (the callback runs on the main thread); getService gives the item service.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.ItemService;

public class AlibabaSDK {

    private static final ItemService itemService = new ItemService();

    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static ItemService getService(Class<ItemService> type) {
        return itemService;
    }
}
