package com.peldara.shop;

import android.content.Intent;
import android.view.View;

/**
 * Opens the shop settings, where the avatar is changed.
 */
final class AvatarClickListener implements View.OnClickListener {

    private final MyDsdActivity activity;
    AvatarClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this.activity.activity, ShopSettingActivity_.class);
        this.activity.activity.startActivity(intent);
        this.activity.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
