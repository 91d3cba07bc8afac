package com.peldara.shop;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user's mall page in WebViewActivity_.
 */
final class MallWebClickListener implements View.OnClickListener {

    private final MyDsdActivity activity;
    MallWebClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this.activity.activity, WebViewActivity_.class);
        // The address is the user's site domain plus "/m", always over http.
        intent.putExtra("url", "http://" + MainApplication.getInstance().getUserInfo().getSiteDomain() + "/m");
        intent.putExtra("title", this.activity.activity.getString(R.string.dt_product_base_info));
        this.activity.activity.startActivity(intent);
        // Must directly follow startActivity for the zoom transition to apply.
        this.activity.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
