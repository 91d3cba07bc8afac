/*
 * Routes a tap on the home menu grid to a screen chosen by the tapped ShareItem's id. "xiadan",
 * "xuanhuo" and "sharerecord" each open their own activity. "tongji" opens the web view with a
 * tracking URL and a title from a string resource. Other ids and a null item do nothing, and every
 * launch uses the same pair of transition animations.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldara.shop.BCIndexActivity_;
import com.peldara.shop.ShareRecordActivity_;
import com.peldara.shop.SysItemIndex1Activity_;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.util.ApiClient;

final class HomeMenuClickListener
    implements AdapterView.OnItemClickListener
{
    final HomeFragment fragment;

    HomeMenuClickListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position is used as is, with no header offset, unlike the product grid listener,
        // which subtracts 2.
        ShareItem shareItem = this.fragment.categoryAdapter.getItem(position);
        if (shareItem != null)
        {
            if ("xiadan".equals(shareItem.getId()))
            {
                // Each branch sets the target class explicitly, so the VIEW action does not decide
                // which activity opens.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(this.fragment.mainActivity, BCIndexActivity_.class);
                this.fragment.mainActivity.startActivity(intent);
                // overridePendingTransition is called straight after startActivity so that it
                // applies to this launch.
                this.fragment.mainActivity.overridePendingTransition(2130968585, 2130968586);
            }
            else if ("xuanhuo".equals(shareItem.getId()))
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(this.fragment.mainActivity, SysItemIndex1Activity_.class);
                this.fragment.mainActivity.startActivity(intent);
                this.fragment.mainActivity.overridePendingTransition(2130968585, 2130968586);
            }
            else if ("sharerecord".equals(shareItem.getId()))
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(this.fragment.mainActivity, ShareRecordActivity_.class);
                this.fragment.mainActivity.startActivity(intent);
                this.fragment.mainActivity.overridePendingTransition(2130968585, 2130968586);
            }
            else if ("tongji".equals(shareItem.getId()))
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(this.fragment.mainActivity, WebViewActivity_.class);
                ApiClient.getInstance();
                intent.putExtra("url", ApiClient.buildTrackingUrl());
                intent.putExtra("title", this.fragment.getString(2131034287));
                this.fragment.mainActivity.startActivity(intent);
                this.fragment.mainActivity.overridePendingTransition(2130968585, 2130968586);
            }
        }
    }
}
