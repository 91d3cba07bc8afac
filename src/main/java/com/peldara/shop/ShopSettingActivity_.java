/*
 * Binds the shop settings screen to its views and fills it from the logged-in user's info held by
 * MainApplication. onCreate makes binder the current notifier and registers this object while
 * super.onCreate runs, then sets the layout. Each setContentView overload then calls
 * binder.notifyViewChanged, which runs onViewChanged to look up views, attach click listeners and
 * write the shop name, slogan, avatar, weixin and QQ fields, so every later setContentView call
 * repeats that lookup and refill.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSettingActivity_
    extends ShopSettingActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Calls onViewChanged on this activity after content is set; it is the static current notifier
     * only while super.onCreate runs.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    /**
     * Click listeners are attached only to views that were found, while the text and avatar steps
     * below use their views without a check, so the layout must contain those views.
     */
    public final void onViewChanged(org.androidannotations.api.view.HasViews viewfinder)
    {
        saveButton = (Button)viewfinder.findViewById(0x7f080021);
        shopNameView = (TextView)viewfinder.findViewById(0x7f08008c);
        backButton = (ImageButton)viewfinder.findViewById(0x7f080019);
        avatarView = (CircleImageView)viewfinder.findViewById(0x7f080060);
        qqView = (TextView)viewfinder.findViewById(0x7f08008f);
        weixinView = (TextView)viewfinder.findViewById(0x7f08008e);
        sloganView = (TextView)viewfinder.findViewById(0x7f08008d);
        View view = viewfinder.findViewById(0x7f080089);
        if(view != null)
            view.setOnClickListener(new ShopSettingMenuClickListener(this));
        if(saveButton != null)
            saveButton.setOnClickListener(new ShopSettingSubmitClickListener(this));
        View view1 = viewfinder.findViewById(0x7f08008a);
        if(view1 != null)
            view1.setOnClickListener(new ShopSettingChooserClickListener(this));
        if(backButton != null)
            backButton.setOnClickListener(new ShopSettingExitClickListener(this));
        View view2 = viewfinder.findViewById(0x7f08008b);
        if(view2 != null)
            view2.setOnClickListener(new ShopSettingWebViewClickListener(this));
        // Appending to an empty string turns the value into text, so a null shop name, slogan,
        // weixin or QQ value shows as the word null.
        shopNameView.setText((new StringBuilder()).append("").append(MainApplication.getInstance().getUserInfo().getShopName()).toString());
        sloganView.setText((new StringBuilder()).append("").append(MainApplication.getInstance().getUserInfo().getSlogan()).toString());
        String avatar = MainApplication.getInstance().getUserInfo().getAvatar();
        // TextUtils.isEmpty is true for both null and "", so either falls back to a fixed
        // background resource; otherwise ImageLoader loads the URL into avatarView with the
        // inherited imageOptions.
        if(TextUtils.isEmpty(avatar))
            avatarView.setBackgroundResource(0x7f02005b);
        else
            ImageLoader.getInstance().displayImage(avatar, avatarView, imageOptions);
        weixinView.setText((new StringBuilder()).append("").append(MainApplication.getInstance().getUserInfo().getWeixin()).toString());
        qqView.setText((new StringBuilder()).append("").append(MainApplication.getInstance().getUserInfo().getCustomQq()).toString());
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        // The value returned by replaceNotifier is kept and handed back after super.onCreate. This instance is
        // passed to replaceNotifier only around that call.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after the previous notifier is restored and still reaches onViewChanged, because
        // the overrides below notify binder directly.
        setContentView(0x7f03001e);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below API level 5, a first back press (repeat count 0) calls onBackPressed and then
        // still returns super.onKeyDown, while a repeated press breaks to the final call; on newer
        // levels every key goes straight to super.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
            switch(i)
            {
            default:
                return super.onKeyDown(i, keyevent);

            case 4:
                if(keyevent.getRepeatCount() == 0)
                {
                    onBackPressed();
                    return super.onKeyDown(i, keyevent);
                }
                break;
            }
        return super.onKeyDown(i, keyevent);
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super.setContentView lets findViewById in onViewChanged see the new
        // layout.
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public final void setContentView(View view)
    {
        super.setContentView(view);
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
