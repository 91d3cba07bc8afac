/*
 * Shows the shop's logo, name and slogan from the logged-in user's info, and lets each grid item
 * share the shop link. onCreate builds the list of targets and the adapter. The subclass then sets
 * the content view, binds the views and calls populateViews, which fills them and sends grid taps
 * to onItemClick. onItemClick picks WeChat, QQ, Qzone, Weibo, SMS or the clipboard by the item's
 * id string. A has-shared flag in CorePrefs keeps the progress view showing until the member taps
 * a target or the view itself.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.adapter.IconListAdapter;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.sina.weibo.WBShareActivity;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.NetworkImageView;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.TencentApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Share screen for the member's own shop: its logo, name and slogan above a grid of share
 * targets. Every target shares the shop page, "http://" + domain + "/m".
 */
public class DsdTuiguangActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Analytics page name passed to MobclickAgent in onResume and onPause, so each visit is
	 * recorded as one page start and end pair.
	 */
	private final String pageName = "DsdTuiguangPage";

	public GridView gridView;
	public NetworkImageView logoView;
	public TextView nameView;
	public TextView sloganView;
	public View progressView;

	/**
	 * Taken from the application in onCreate; the QQ and Qzone branches of onItemClick send
	 * through it.
	 */
	TencentApi shareManager;
	protected CorePrefs session;
	private IconListAdapter adapter;
	/**
	 * Set to this in onCreate; the methods that use it are only valid after that.
	 */
	private DsdTuiguangActivity self;

	/**
	 * overridePendingTransition comes after finish so the zoom animations apply to this screen's
	 * exit; both the back button and the back key end here.
	 */
	final void closeWithAnimation() {
		self.finish();
		self.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	/**
	 * Hiding the tip also marks sharing as done, so it is not shown again.
	 */
	final void hideLoading() {
		progressView.setVisibility(View.GONE);
		session.setHasShared();
	}

	/**
	 * Needs adapter, which onCreate builds before the subclass sets the content view and calls
	 * this. The progress view is only made visible here, while isHasShared is false.
	 */
	protected void populateViews() {
		LoginInfo user = MainApplication.getInstance().getUserInfo();
		nameView.setText(user.getShopName());
		sloganView.setText(user.getSlogan());
		logoView.displayImage2(user.getLogoUrl(), 2);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		if (!session.isHasShared()) {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		ActivityStack.add(this);
		// Holds the has-shared flag that populateViews, hideLoading and onItemClick read or set.
		session = CorePrefs.getInstance(self);
		shareManager = MainApplication.getInstance().tencentApi;

		// The ids are the strings matched in onItemClick.
		ArrayList<ShareItem> shareTools = new ArrayList<ShareItem>();
		shareTools.add(new ShareItem("weixin", getString(R.string.share_weixin), R.drawable.ic_weixin_normal));
		shareTools.add(new ShareItem("wxfriends", getString(R.string.share_weixin_friends), R.drawable.ic_weixin_np_normal));
		shareTools.add(new ShareItem("qq", getString(R.string.share_qq), R.drawable.image_qq_normal));
		shareTools.add(new ShareItem("qzone", getString(R.string.share_qzone), R.drawable.image_qzone_normal));
		shareTools.add(new ShareItem("sinaWeibo", getString(R.string.share_sina_weibo), R.drawable.image_sina_weibo_normal));
		shareTools.add(new ShareItem("sms", getString(R.string.share_sms), R.drawable.image_sms_normal));
		shareTools.add(new ShareItem("copy", getString(R.string.share_copy), R.drawable.image_copy));
		adapter = new IconListAdapter(self);
		adapter.addItems(shareTools);
	}

	@Override
	public void onBackPressed() {
		// Closes with the zoom animation and does not call super.
		closeWithAnimation();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(self);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(self);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShareItem item = (ShareItem) adapter.getItem(position);
		LoginInfo user = MainApplication.getInstance().getUserInfo();
		// User info is read again on every click, so the link and title follow the current login
		// rather than what populateViews showed.
		String shopUrl = "http://" + user.getSiteDomain() + "/m";
		String title = getString(R.string.dsd_tuiguang_share_title, user.getShopName());

		if ("weixin".equals(item.getId()) || "wxfriends".equals(item.getId())) {
			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = shopUrl;
			WXMediaMessage msg = new WXMediaMessage(webPage);
			msg.title = title;
			msg.description = user.getSlogan();
			// The thumbnail is taken from what the logo view currently shows; when no bitmap comes
			// back, the message goes without thumbData, otherwise it is scaled to 150 by 150.
			Bitmap thumb = ToastUtil.drawableToBitmap(logoView.getDrawable());
			if (thumb != null) {
				msg.thumbData = ToastUtil.bitmapToBytes(Bitmap.createScaledBitmap(thumb, 150, 150, true));
			}

			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			// The same "shop-" plus milliseconds string keys the JSON record stored below.
			req.a = "shop-" + System.currentTimeMillis();
			req.b = msg;
			// The two WeChat ids differ only in this value: 0 for "weixin", 1 for "wxfriends".
			req.c_3 = "weixin".equals(item.getId()) ? 0 : 1;
			// A JSON record of the share (target id, item id "0", title, logo URL) goes into the
			// application's imageCache under the request's key; any exception is ignored and the
			// request is still sent.
			try {
				JSONObject object = new JSONObject();
				object.put("shareto", item.getId());
				object.put("itemid", "0");
				object.put("title", title);
				object.put("imgurl", user.getLogoUrl());
				MainApplication.getInstance().imageCache.put(req.a, object);
			} catch (Exception e) {
			}
			MainApplication.getInstance().wxApi.a(req);
		} else if ("qq".equals(item.getId()) || "qzone".equals(item.getId())) {
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", user.getSlogan());
			params.putString("targetUrl", shopUrl);
			params.putString("appName", getString(R.string.app_name));
			params.putString("share_qq_ext_str", "");
			// QQ takes the logo as a single imageUrl string, Qzone as a one-element list; each
			// gets its own listener bound to this activity.
			if ("qq".equals(item.getId())) {
				params.putString("imageUrl", user.getLogoUrl());
				shareManager.a(self, params, new DsdTuiguangQqShareListener(this));
			} else {
				ArrayList<String> images = new ArrayList<String>();
				images.add(user.getLogoUrl());
				params.putStringArrayList("imageUrl", images);
				shareManager.b(self, params, new DsdTuiguangQzoneShareListener(this));
			}
		} else if ("sinaWeibo".equals(item.getId())) {
			// Unlike the WeChat branch, the bitmap is passed on without a null check or scaling,
			// together with the logo URL.
			Bitmap thumb = ToastUtil.drawableToBitmap(logoView.getDrawable());
			WBShareActivity.shareToWeibo(self, MainApplication.getInstance().weiboApi, "0", title,
					title + " " + user.getSlogan() + " ", shopUrl, thumb, user.getLogoUrl());
		} else if ("sms".equals(item.getId())) {
			// SENDTO with a bare smsto: URI opens the SMS composer with no recipient, and the body
			// is the title plus the link.
			Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			it.putExtra("sms_body", title + " " + shopUrl);
			startActivity(it);
		} else if ("copy".equals(item.getId())) {
			// Only the link is copied, not the title.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(shopUrl);
			ToastUtil.makeText(self, R.string.dsd_tuiguang_link_copied).show();
		}
		// Reached after every branch, so tapping any target marks sharing as done, even before the
		// share completes, and the tip is not shown on later visits.
		if (!session.isHasShared()) {
			session.setHasShared();
		}
	}
}
