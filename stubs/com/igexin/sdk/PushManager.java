// Stand-in for the Getui push SDK's entry point (the SDK is not served). There is no push service
// to register with: initialize() gives the app a client id made from its package name (the same
// one each time on one install) by broadcasting ACTION, restricted to the app's package, with the
// extras the app's PushReceiver reads: action 10002 and clientid.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final String ACTION = "com.igexin.sdk.action.PUSH";

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        String clientId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
