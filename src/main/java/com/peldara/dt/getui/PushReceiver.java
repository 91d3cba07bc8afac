/*
 * Receives push broadcasts and branches on their integer "action" extra. For action 10001 it reads
 * the payload as JSON and, by its pType, raises one of several NotifyHelper notifications. It then
 * records the tip time in CorePrefs. For action 10002 it posts a changed client id to the server,
 * and PushAckHandler stores the id once the server accepts it. Other actions are ignored.
 */
package com.peldara.dt.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.peldara.shop.MainApplication;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.NotifyHelper;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	private final String tag = "PushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Prefs are taken from the application instance rather than the broadcast context.
		CorePrefs settings = CorePrefs.getInstance(MainApplication.getInstance()); 
		
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action="
				+ bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// The payload bytes are decoded with the platform default charset.
				String data = new String(payload);
				try {
					// 如果data为json格式时
					JSONObject jsonData = new JSONObject(data);

					// Each (String) cast here throws ClassCastException when the field is not a
					// string, and a missing key throws JSONException. Either ends the branch
					// before any notification. bId and dId use toString, so numeric values are
					// accepted there.
					String ptype = (String) jsonData.get("pType");

					if (ptype != null && ptype.equals("1")) {
						// 新订单消息
						Short.parseShort((String) jsonData
								.get("oType"));
						String title = (String) jsonData.get("oTitle");
						String content = (String) jsonData.get("oContent");
						NotifyHelper.getInstance(MainApplication.getInstance());
						NotifyHelper.notifyNewOrder(MainApplication.getInstance(),
								title, content);
						// pTypes 1, 8 and 9 stamp the new-order tip time; pTypes 2, 3 and 7 stamp
						// the new-info tip time.
						settings.setLastNewOrderTipTime(System.currentTimeMillis());
					} else if (ptype != null && ptype.equals("2")) {
						// 新消息信息
						String redirectUrl = jsonData.get("bId").toString();
						String title = (String) jsonData.get("bTitle");
						String content = (String) jsonData.get("bContent");
						NotifyHelper.getInstance(MainApplication.getInstance());
						NotifyHelper.notifyNewInfo(MainApplication.getInstance(),
								redirectUrl, title, content);
						settings.setLastNewInfoTipTime(System.currentTimeMillis());
					} else if (ptype != null && ptype.equals("3")) {
						// pType 3 reads url, title and content, not the b-prefixed keys that pType
						// 2 uses.
						String redirectUrl = (String) jsonData.get("url");
						String title = (String) jsonData.get("title");
						String content = (String) jsonData.get("content");

						NotifyHelper.getInstance(MainApplication.getInstance());
						NotifyHelper.notifyUpdate(MainApplication.getInstance(),
								redirectUrl, title, content);
						
						settings.setLastNewInfoTipTime(System.currentTimeMillis());
					} else if (ptype != null && ptype.equals("7")) {
						String dId = jsonData.get("dId").toString();
						String dTitle = (String) jsonData.get("dTitle");
						String dContent = (String) jsonData.get("dContent");
						String dLtitle = (String) jsonData.get("dLtitle");
						String dImgurl = (String) jsonData.get("dImgurl");
						String dDate = (String) jsonData.get("dDate");
						String dTitle2 = (String) jsonData.get("dTitle2");
						String dSimgurl = (String) jsonData.get("dSimgurl");

						NotifyHelper.getInstance(MainApplication.getInstance());
						NotifyHelper.notifyDsh(MainApplication.getInstance(),
								dId, dTitle, dContent, dLtitle, dImgurl, dDate,
								dContent, dTitle2, dSimgurl);
						
						settings.setLastNewInfoTipTime(System.currentTimeMillis());
					} else if (ptype != null && ptype.equals("8")) {
						// 提现消息
						String title = (String) jsonData.get("oTitle");
						String content = (String) jsonData.get("oContent");
						NotifyHelper.getInstance(MainApplication.getInstance());
						NotifyHelper.notifyWithdraw(MainApplication.getInstance(),
								 title, content);
						settings.setLastNewOrderTipTime(System.currentTimeMillis());
					} else if (ptype != null && ptype.equals("9")) {
						// 百川首页推送
						String categoryid = (String) jsonData.get("categoryid");
						String keyword = (String) jsonData.get("keyword");
						String advuid = (String) jsonData.get("advuid");
						String title = (String) jsonData.get("title");
						String sortfield = (String) jsonData.get("sortfield");
						String content = (String) jsonData.get("content");
						NotifyHelper.getInstance(MainApplication.getInstance());
						NotifyHelper.notifyBcIndex(MainApplication.getInstance(),
									categoryid, keyword, advuid, title, sortfield, content);
						settings.setLastNewOrderTipTime(System.currentTimeMillis());
					}

				} catch (JSONException e) {
				} catch (ClassCastException e) {
				} catch (NumberFormatException e) {
				}

				// This log runs whether or not parsing succeeded, because the parse errors above
				// are swallowed.
				Log.d("GetuiSdkDemo", "Got Payload:" + data);
			}
			break;

		// Posts the client id only when it is non-empty and differs from the saved one. The saved
		// value changes only after the server accepts, so a failed post is retried the next time
		// the same id arrives.
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// 是否需要给服务器发送消息
			boolean needPost = cid != null && !"".equals(cid)
					&& !settings.getClientId().equals(cid);

			if (needPost) {
				RequestParams postParams = new RequestParams();
				postParams.put("clientid", String.valueOf(cid));
				ApiClient.getInstance().postGetui(postParams,
						new PushAckHandler(this, settings, cid));
			}
			break;
		default:
			break;
		}
	}
}
