/*
 * Receives Weibo authorisation results for LoginActivity through the SDK's c interface and shows a
 * toast for each outcome.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.c;

final class LoginWeiboListener
    implements c
{

    LoginWeiboListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void a()
    {
        Toast.makeText(activity, "\u9000\u51FA\u5FAE\u535A\u8BA4\u8BC1", Toast.LENGTH_LONG).show();
    }

    /**
     * The exception's message is appended to the fixed prefix and shown as a long toast.
     */
    public final void a(com.sina.weibo.sdk.b.c c1)
    {
        ToastUtil.makeText(activity, (new StringBuilder("\u8BA4\u8BC1\u5F02\u5E38: ")).append(c1.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * The bundle is parsed with b.a. If b1.a() is true, b1.b() and b1.c() go to
     * loginWithThirdParty as login type 2. Otherwise the bundle's code value, when present, is
     * appended to the failure toast after "Obtained the code: ".
     */
    public final void a(Bundle bundle)
    {
        b b1 = b.a(bundle);
        if(b1.a())
        {
            Toast.makeText(activity, "\u8BA4\u8BC1\u6210\u529F", Toast.LENGTH_SHORT).show();
            activity.loginWithThirdParty(b1.b(), b1.c(), 2);
            return;
        }
        String s = bundle.getString("code");
        String s1 = "\u8BA4\u8BC1\u5931\u8D25";
        if(!TextUtils.isEmpty(s))
            s1 = new StringBuilder(String.valueOf("\u8BA4\u8BC1\u5931\u8D25")).append("\nObtained the code: ").append(s).toString();
        Toast.makeText(activity, s1, Toast.LENGTH_LONG).show();
    }

    final LoginActivity activity;
}
