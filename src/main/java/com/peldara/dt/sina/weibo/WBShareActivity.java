/*
 * Builds a share message from a title, a link and a bitmap, caches report details under the
 * request's timestamp id, and passes the request, a stored token string and a WeiboAuthListener to
 * the g object. The activity runs each incoming intent through shareApi.a with itself as the
 * second argument and finishes when that call returns false. reportShare turns a cached entry into
 * an addShareItem call and then removes the entry, so only the first caller for a given id sends a
 * report, whether that is this activity's a(c) method or WeiboAuthListener.
 */
package com.peldara.dt.sina.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.i;
import com.sina.weibo.sdk.api.share.c;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.j;

import org.json.JSONObject;

public class WBShareActivity extends Activity implements f {
	/**
	 * Taken from MainApplication in onCreate, so it is null before then.
	 */
	private g shareApi = null;

	public static void shareToWeibo(Activity context, g shareApi, String targetId, String channel, String title, String targetUrl, Bitmap bitmap, String imgUrl)
	{
		// 初始化微博的分享消息
		i message = new i();
		if (!targetUrl.startsWith("http"))
			targetUrl = "http://"+ targetUrl;

		TextObject textObject = new TextObject();
		// Title and URL are joined with no separator between them.
		textObject.g = title +targetUrl;
		message.a = textObject;

		ImageObject imageObject = new ImageObject();
		imageObject.a(bitmap);
		message.b = imageObject;

		j request = new j();
		// The millisecond timestamp doubles as the key for the report details cached below, and
		// reportShare looks them up again with it.
		request.a = String.valueOf(System.currentTimeMillis());
		request.c = message;
		
		// cache the additional information for report
		try
		{
			// If targetId, channel or imgUrl is null, JSONObject.put drops that key. The matching
			// get in reportShare then throws, and no report is sent for this share.
			JSONObject jobj = new JSONObject();
			jobj.put("shareto", "sina");
			jobj.put("itemid", targetId);
			jobj.put("title", channel);
			jobj.put("imgurl", imgUrl);
			MainApplication.getInstance().jsonCache.put(request.a, jobj);
		}
		catch (Exception e)
		{
		}

		
		// 初始化授权信息, 指定SCOPE
		com.sina.weibo.sdk.a.a_2 weiboAuth = new com.sina.weibo.sdk.a.a_2(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// 获取已有的Token
		com.sina.weibo.sdk.a.b token;
		// Token fields are read from the same preference file and keys that WeiboAuthListener
		// writes; with a null context the token string passed on is empty.
		if (context == null) {
			token = null;
		} else {
			token = new com.sina.weibo.sdk.a.b();
			SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
			token.a(pref.getString("uid", ""));
			token.b(pref.getString("access_token", ""));
			token.a(pref.getLong("expires_in", 0L));
		}
		String oldToken = "";
		if (token != null) {
			oldToken=token.c();
		}
		// The listener keeps the request so that its Bundle callback can report the share under
		// the same cache key.
		shareApi.a(context, request, oldToken, new WeiboAuthListener(request, context));
	}

	public static void reportShare(String reqId)
	{
		// The entry is removed after the first report attempt, whether or not it succeeded, so a
		// second call with the same id does nothing.
		JSONObject jobj = MainApplication.getInstance().jsonCache.get(reqId);
		if (jobj != null)
		{
			try
			{
				RequestParams params = new RequestParams();
				
				params.put("itemid", String.valueOf(jobj.get("itemid")));
				params.put("title", String.valueOf(jobj.get("title")));
				params.put("shareto", String.valueOf(jobj.get("shareto")));
				params.put("imgurl", String.valueOf(jobj.get("imgurl")));
				ApiClient.getInstance().addShareItem(params, new ShareRewardHandler());
			}
			catch(Exception e)
			{
			}
			MainApplication.getInstance().jsonCache.remove(reqId);
		}

	}

	@Override
	public final void a(c baseResponse) {
		// Only code 0 sends a report. Any code other than 0, 1 or 2 shows no message, but every
		// path finishes the activity.
		switch (baseResponse.b) {
		case 0: // 成功。展现成功信息

			reportShare(baseResponse.a);
			ToastUtil.makeText(this, R.string.share_success).show();
			break;
		case 1: // 取消。进行取消后的处理
			ToastUtil.makeText(this, R.string.common_cancel).show();
			break;
		case 2: // 失败。进行失败处理
			ToastUtil.makeText(this, getString(R.string.share_fail)+"Error Message: " + baseResponse.c, Toast.LENGTH_LONG).show();
			break;
		}

		finish();
	}
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		shareApi = MainApplication.getInstance().weiboApi;
	
	    // The launch intent and this activity go to shareApi.a; a false result closes the activity
	    // at once.
	    if (!shareApi.a(getIntent(), this))
	    {
	      // 错误的操作,直接关闭
	    	finish();
	    }
	  }
	
	  @Override
	  protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	
	    // Intents delivered to an instance that is already running go through the same check and
	    // close the activity on false.
	    if (!shareApi.a(intent, this))
	    {
	    	finish();
	    }
	  }
}
