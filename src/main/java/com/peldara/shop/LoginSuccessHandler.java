/*
 * Handles the reply to a login request that LoginActivity started with a known uid. A failure, a
 * null body or an unreadable reply cancels the progress dialog and shows a fixed error toast.
 * Success false shows the server's msg, and success true records the login and replaces the login
 * screen with MainTabActivity_.
 */
package com.peldara.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class LoginSuccessHandler extends JsonHttpResponseHandler
{
	LoginSuccessHandler(LoginActivity loginactivity, ProgressDialog progressdialog, String s)
	{
		activity = loginactivity;
		dialog = progressdialog;
		uid = s;
	}

	public final void onFailure(int i, Header[] aheader, String s, Throwable throwable)
	{
		ToastUtil.makeText(activity.context, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
		dialog.cancel();
	}

	public final void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject)
	{
		ToastUtil.makeText(activity.context, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
		dialog.cancel();
	}

	public final void onSuccess(int i, Header aheader[], JSONObject jsonobject)
	{
		try
		{
			// Cancelled before anything else so the dialog also closes when a later step throws
			// into the catch block.
			dialog.cancel();
			if(jsonobject == null)
			{
				ToastUtil.makeText(activity.context, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
			}
			else
			{
				// getBoolean throws when success is absent, which leads to the generic error toast
				// rather than the msg toast.
				if(jsonobject.getBoolean("success"))
				{
					LoginInfo logininfo = LoginInfo.fromLoginJson(jsonobject);
					com.peldara.dt.dao.base.LoginInfo logininfo1 = DaoAccessor.findLoginInfo(logininfo.getUserId());
					activity.userPrefs.setLastUsername(uid);
					activity.userPrefs.setLastUserId(logininfo.getUserId());
					activity.userPrefs.setLastAvatar(logininfo.getAvatar());
					// A stored record with an id above 0 has its count raised, so 2 becomes 3. A
					// new record starts at count 1, with the current login time, the user id as
					// username and remember 0. In both cases the record is then refreshed and
					// passed to insertLoginInfo.
					if(logininfo1 != null && logininfo1.getId() > 0L)
						logininfo1.setLoginCount(Integer.valueOf(1 + logininfo1.getLoginCount().intValue()));
					else
					{
						logininfo1 = new com.peldara.dt.dao.base.LoginInfo();
						logininfo1.setLoginCount(Integer.valueOf(1));
						logininfo1.setLoginTime(new Date());
						logininfo1.setUsername(logininfo.getUserId());
						logininfo1.setRemember(Short.valueOf((short)0));
					}
					logininfo1.setNickname(logininfo.getNickname());
					logininfo1.setExtendInfo(logininfo.toJson());
					logininfo1.setLastLoginTime(new Date());
					DaoAccessor.insertLoginInfo(logininfo1);
					// The app-wide user info is set before onLoginComplete runs; then the main
					// screen starts and this activity finishes.
					MainApplication.getInstance().setUserInfo(logininfo);
					MainApplication.getInstance().onLoginComplete();
					Intent intent = new Intent();
	                intent.setClass(activity.context, MainTabActivity_.class);
	                activity.startActivity(intent);
					activity.finish();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
						activity.overridePendingTransition(0x7f040009, 0x7f04000a);
				}
				else
				{
					ToastUtil.makeText(activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			ToastUtil.makeText(activity.context, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
		}
	}

	final LoginActivity activity;
	private final ProgressDialog dialog;
	private final String uid;
}
