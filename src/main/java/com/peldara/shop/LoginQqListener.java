/*
 * Turns a QQ login result into a third-party login on LoginActivity; the cancel and error
 * callbacks do nothing.
 */
package com.peldara.shop;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginQqListener
    implements IUiListener
{

    LoginQqListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onCancel()
    {
    }

    public final void onError(UiError uiError)
    {
    }

    /**
     * Only a reply whose ret is 0 goes on. An empty openid or access_token is replaced by the
     * value saved earlier in userPrefs, and a non-empty one is saved. Both values then go to
     * loginWithThirdParty as login type 1; the Weibo listener passes 2. A missing ret throws
     * JSONException, which is only logged.
     */
    public final void onComplete(Object obj)
    {
        try
        {
            JSONObject jsonobject = (JSONObject)obj;
            if(jsonobject.getInt("ret") == 0)
            {
                String s = jsonobject.optString("openid");
                String s1 = jsonobject.optString("access_token");
                if(s != null && s.length() > 0)
                    activity.userPrefs.setQqUid(s);
                else
                    s = activity.userPrefs.getQqUid();
                if(s1 != null && s1.length() > 0)
                    activity.userPrefs.setQqToken(s1);
                else
                    s1 = activity.userPrefs.getQqToken();
                activity.loginWithThirdParty(s, s1, 1);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    final LoginActivity activity;
}
