/*
 * Per-share object that WBShareActivity.shareToWeibo creates. Its Bundle method reports the share
 * under the stored request id and then saves the token fields parsed from the Bundle; its other
 * two methods do nothing.
 */
package com.peldara.dt.sina.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.api.share.j;

final class WeiboAuthListener implements c {
	private final Activity activity;
	private final j shareRequest;
	
	WeiboAuthListener(j request, Activity activity)
	{
		this.shareRequest = request;
		this.activity = activity;
	}
	
	@Override
	public final void a(Bundle values) {
		// Reporting comes before token parsing, so the share is reported even when no token can be
		// built from the Bundle.
		WBShareActivity.reportShare(shareRequest.a);
		
	    // 从 Bundle 中解析 Token
	    com.sina.weibo.sdk.a.b mAccessToken = com.sina.weibo.sdk.a.b.a(values);
	    Context context = activity.getApplicationContext();
	    if (context != null && mAccessToken != null)
	    {
	        // 保存 Token 到 SharedPreferences
	    	SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
	        // Written under the same preference file and keys that shareToWeibo reads back on the
	        // next share.
	        editor.putString("uid", mAccessToken.b());
	        editor.putString("access_token", mAccessToken.c());
	        editor.putLong("expires_in", mAccessToken.d());
	        editor.commit();
	    }
	}

	@Override
	public final void a(com.sina.weibo.sdk.b.c e) {			
	}

	@Override
	public final void a() {
	}
}
