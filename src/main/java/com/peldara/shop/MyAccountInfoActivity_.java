/*
 * Binds the account page's views once the layout is set and fills them from the current user's
 * LoginInfo. onCreate sets the layout after the base onCreate, setContentView makes the notifier
 * call onViewChanged, and that method finds the views, wires the back and verify clicks and writes
 * the texts. Nothing here updates the texts later, so they show the data as it was when the layout
 * was set.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.FormatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountInfoActivity_
    extends MyAccountInfoActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {



        shopNameView = ((TextView) finder.findViewById(0x7f080045));
        realNameView = ((TextView) finder.findViewById(0x7f080071));
		authDoneView = finder.findViewById(R.id.userinfo_auth_done);
        wechatView = ((TextView) finder.findViewById(0x7f08006d));
        phoneView = ((TextView) finder.findViewById(0x7f08006c));
        idCardView = ((TextView) finder.findViewById(R.id.userinfo_id_card));
        authPromptView = finder.findViewById(0x7f08006e);
        avatarView = ((CircleImageView) finder.findViewById(0x7f080044));
        // A click here leaves through finishWithTransition, the same way as the back key.
        View view = finder.findViewById(0x7f080019);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    finishWithTransition();
                }

            }
            );
        }
        // The prompt view doubles as a button that opens AuthActivity_ through openAuth.
        if (authPromptView != null) {
            authPromptView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
					openAuth();
                }

            }
            );
        }

		LoginInfo user = MainApplication.getInstance().getUserInfo();
		// With no user the views keep their layout defaults.
		if(user != null){
			String shopName = user.getShopName();
			String weixin = user.getWeixin();
			String phone = user.getMobile();
			String realName = user.getRealName();
			String idCard = user.getCardId();

			// Each label is written even when its value is empty, leaving the line with only its
			// prefix.
			if(TextUtils.isEmpty(shopName)){
				shopNameView.setText("我的店铺：");
			}else{
				shopNameView.setText("我的店铺：" + shopName);
			}

			if(TextUtils.isEmpty(phone)){
				phoneView.setText("手机号：");
			}else{
				// The phone number goes through FormatUtil.maskPhone before display instead of
				// being shown in full.
				phoneView.setText("手机号：" + FormatUtil.maskPhone(phone));
			}

			if(TextUtils.isEmpty(weixin)){
				wechatView.setText("微信号：");
			}else{
				wechatView.setText("微信号：" + weixin);
			}
			// An empty real name counts as not verified: the prompt is shown and the verified
			// block hidden; otherwise the reverse, and the name and ID card lines are filled, the
			// ID card number also passing through FormatUtil.maskPhone.
			if(TextUtils.isEmpty(realName)){
				authDoneView.setVisibility(View.GONE);
				authPromptView.setVisibility(View.VISIBLE);
			}else{
				authDoneView.setVisibility(View.VISIBLE);
				authPromptView.setVisibility(View.GONE);
				realNameView.setText("真实姓名：" + realName);
				if (TextUtils.isEmpty(idCard)){
					idCardView.setText("身份证号：");
				}else{
					idCardView.setText("身份证号：" + FormatUtil.maskPhone(idCard));
				}
			}

			String avatarUrl = user.getAvatar();
			// Without an avatar URL no load is started and the view keeps its layout image.
			if(!TextUtils.isEmpty(avatarUrl)){
				ImageLoader.getInstance().displayImage(avatarUrl, avatarView, avatarOptions);
			}
		}
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // super.onCreate builds avatarOptions, which onViewChanged needs, so it must run before
        // setContentView.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.my_account_info_page);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {

            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

}
