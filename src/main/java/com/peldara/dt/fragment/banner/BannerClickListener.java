/*
 * Handles taps on a banner image by choosing an action from the fragment's event string and
 * reading the destination settings that BannerFragment parsed from its arguments. Every recognised
 * event first passes the same version gate. If the installed version is lower than the parsed
 * fitversioncode, the tap starts an update check whose response VersionCheckHandler turns into an
 * upgrade dialog, or shows a network-error toast when offline. Only when the installed version is
 * new enough does the tap open a screen, post an EventBus event or build a detail record. An
 * unrecognised event does nothing.
 */
package com.peldara.dt.fragment.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.peldara.shop.BCIndexActivity_;
import com.peldara.shop.MainApplication;
import com.peldara.shop.MainTabActivity_;
import com.peldara.shop.ProductHuiDetailActivity_;
import com.peldara.shop.R;
import com.peldara.shop.ShopSettingActivity_;
import com.peldara.shop.SysItemIndex1Activity_;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.model.Weighted;
import com.peldara.dt.model2.Activity2;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Strings;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

/**
 * Keeps a reference to the fragment rather than copying its fields, so each tap reads whatever
 * values the fragment holds at that moment, including the dsh fields this listener itself writes
 * back.
 */
final class BannerClickListener implements View.OnClickListener {

    final BannerFragment fragment;

    BannerClickListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Events are compared as literal strings. BannerFragment prefixes the argument with an
        // empty string, so a missing event arrives as the text "null" and matches no branch.
        if ("link".equals(fragment.event)) {
            // Version gate, repeated unchanged in every branch. For example, installed version 5
            // with fitversioncode "7" gives 5 < 7, so this tap runs the update check and the
            // banner's own destination is not opened.
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    // An empty parameter set is sent. The handler is bound to this fragment so it
                    // can save the update URL and dialog builder on it and show the dialog through
                    // its fragment manager.
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    // When offline, the tap only shows a short toast and nothing else happens; the
                    // destination stays closed until the installed version passes the gate.
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A blank url leaves the tap with no effect for the link event.
                if (!Strings.isBlank(fragment.url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setClass(fragment.activity, WebViewActivity_.class);
                    intent.putExtra("url", fragment.url);
                    intent.putExtra("title", fragment.getString(R.string.h5_recommendation));
                    fragment.activity.startActivity(intent);
                    // The slide animation is applied immediately after startActivity so that it
                    // replaces the default transition for this launch.
                    fragment.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                }
            }

        } else if ("sysitem".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(fragment.activity, SysItemIndex1Activity_.class);
                // sysitem and baichuan pass the same four extras, taken straight from the fragment
                // arguments, but open different screens.
                intent.putExtra("categoryid", fragment.categoryId);
                intent.putExtra("sortfield", fragment.sortField);
                intent.putExtra("keyword", fragment.keyword);
                intent.putExtra("advuid", fragment.advUid);
                fragment.activity.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        } else if ("baichuan".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(fragment.activity, BCIndexActivity_.class);
                intent.putExtra("categoryid", fragment.categoryId);
                intent.putExtra("sortfield", fragment.sortField);
                intent.putExtra("keyword", fragment.keyword);
                intent.putExtra("advuid", fragment.advUid);
                fragment.activity.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        } else if ("zhuanqu".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(fragment.activity, SysItemIndex1Activity_.class);
                intent.putExtra("categoryid", fragment.categoryId);
                intent.putExtra("sortfield", fragment.sortField);
                // zhuanqu opens the same screen as sysitem but sends the banner's zTitle as title
                // in place of keyword and advuid.
                intent.putExtra("title", fragment.zTitle);
                fragment.activity.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        } else if ("shopinvite".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                // MainTabActivity_ in the task. The tab_tag extra "my" is handed to that activity,
                // and no slide animation is set for this branch.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(fragment.activity, MainTabActivity_.class);
                intent.putExtra("tab_tag", "my");
                fragment.activity.startActivity(intent);
            }
        } else if ("shopedit".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(fragment.activity, ShopSettingActivity_.class);
                fragment.activity.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        } else if ("update".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                // The update event only posts a new Weighted object on the default EventBus. The
                // registered subscribers decide what follows.
                EventBus.getDefault().post(new Weighted());
            }
        } else if ("dsh".equals(fragment.event)) {
            if (fragment.appConfig.getCurVersion() < Integer.parseInt(fragment.fitVersionCode)) {
                if (fragment.appConfig.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    ApiClient.getInstance().checkUpdate(params, new VersionCheckHandler(fragment));
                } else {
                    Toast.makeText(fragment.activity, fragment.activity.getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                // The dsh branch reads its detail fields from the fragment arguments at tap time,
                // not in onCreate, and caches them on the fragment before building the record.
                Bundle bundleDsh = fragment.getArguments();
                fragment.dshId = bundleDsh.getString("dshid");
                fragment.dshLTitle = bundleDsh.getString("dsh_ltitle");
                fragment.dshHeadDate = bundleDsh.getString("dsh_heddate");
                fragment.dshContent = bundleDsh.getString("dsh_content");
                fragment.dshImgUrl = bundleDsh.getString("dsh_imgurl");
                fragment.dshTitle = bundleDsh.getString("dsh_title");
                fragment.dshShareImgUrl = bundleDsh.getString("dsh_shareimgurl");
                // Both URLs below combine the cached dsh id with the current login info's member
                // id and site id.
                LoginInfo loginInfo = MainApplication.getInstance().getUserInfo();
                Activity2 gActivity = new Activity2();
                String linkUrl = "http://www.storefront.example/dsh/dshdetail.htm?id=" + fragment.dshId + "&memberid=" + loginInfo.getMemberId() + "&siteid=" + loginInfo.getSiteId();
                // The share URL differs from the link URL only by the extra method=share query
                // parameter.
                String shareUrl = "http://www.storefront.example/dsh/dshdetail.htm?method=share&id=" + fragment.dshId + "&memberid=" + loginInfo.getMemberId() + "&siteid=" + loginInfo.getSiteId();
                gActivity.setLinkUrl(linkUrl);
                gActivity.setShareUrl(shareUrl);
                gActivity.setHdDate(fragment.dshHeadDate);
                gActivity.setImageUrl(fragment.dshImgUrl);
                gActivity.setSubTitle(fragment.dshLTitle);
                gActivity.setContent(fragment.dshContent);
                gActivity.setTitle(fragment.dshTitle);
                gActivity.setShareImgUrl(fragment.dshShareImgUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(fragment.activity, ProductHuiDetailActivity_.class);
                Bundle bundle = new Bundle();
                // The whole record goes to the detail screen as one serializable extra under the
                // key info, so Activity2 must be Serializable.
                bundle.putSerializable("info", gActivity);
                intent.putExtras(bundle);
                fragment.activity.startActivity(intent);
            }
        }

    }
}
