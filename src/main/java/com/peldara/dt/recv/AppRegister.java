/*
 * Broadcast receiver that, on every broadcast it is sent, passes a fixed app id string to the
 * object that n.a(context, null) returns.
 */
package com.peldara.dt.recv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.n;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{	
		n.a(context, null).a("YOUR_WECHAT_APP_ID");// 这里写微信的appid,一定要是你在微信官方注册的id.
	}
}
