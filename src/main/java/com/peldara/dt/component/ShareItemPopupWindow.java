/*
 * Shows a full-screen share sheet for one Activity2. The constructor fills an image, subtitle,
 * dated line and content, then a grid of seven share targets keyed by type strings. onItemClick
 * turns the tapped type into a share: the two wx types send a web-page message through wxApi.a, qq
 * and qzone send Bundles through tencentApi with a result listener, sinaWeibo calls
 * WBShareActivity.shareToWeibo, sms opens the composer and copy fills the clipboard. The CorePrefs
 * shared flag is set directly only for weixin, wxfriends and sinaWeibo.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.dt.adapter.IconListAdapter;
import com.peldara.dt.model2.Activity2;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.sina.weibo.WBShareActivity;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.NetworkImageView;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分享icon选择
 * 
 */
public final class ShareItemPopupWindow extends PopupWindow implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Host used for inflation, strings, starting activities and the clipboard service.
	 */
	private Activity activity;

	/**
	 * Read again at each tap, so thumbnails come from whatever drawable the view holds at that
	 * moment, not from the URL.
	 */
	private NetworkImageView itemImageView;

	/**
	 * Holds the seven ShareItems in the order added below; onItemClick maps grid positions back
	 * through it.
	 */
	private IconListAdapter adapter;

	/**
	 * Protected, so ItemQqShareListener in this package can also set the shared flag.
	 */
	protected CorePrefs shareTracker;

	/**
	 * Package-visible because ItemQqShareListener reads the subtitle and share image URL from it.
	 */
	Activity2 shareInfo;

	public ShareItemPopupWindow(Activity activity, Activity2 shareInfo) {

		super(activity);

		this.activity = activity;

		this.shareInfo = shareInfo;

		this.shareTracker = CorePrefs
				.getInstance(this.activity);

		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View view = inflater.inflate(R.layout.popup_item_share2, null);

		// 关闭按钮的响应处理
		view.findViewById(R.id.closePopup).setOnClickListener(this);

		itemImageView = (NetworkImageView) view
				.findViewById(R.id.imgActivity);

		itemImageView.displayImage2(this.shareInfo.getImageUrl(), 2);

		TextView title = (TextView) view.findViewById(R.id.item_title);
		title.setText(this.shareInfo.getSubTitle());

		TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
		// Only this on-screen line carries the fixed label; the sms and sinaWeibo texts use
		// getHdDate without it.
		tvTime.setText("活动时间：" + this.shareInfo.getHdDate());

		TextView knowledge = (TextView) view.findViewById(R.id.knowledge);
		knowledge.setText(this.shareInfo.getContent());

		// 取消按钮响应处理
		Button cancelBtn = (Button) view.findViewById(R.id.btnCancel);
		cancelBtn.setOnClickListener(this);

		// Insertion order is grid order, and each first argument is the type string that
		// onItemClick compares, so renaming one needs the matching change there.
		List<ShareItem> itemList = new ArrayList<ShareItem>();
		itemList.add(new ShareItem("weixin", this.activity
				.getString(R.string.share_wx), R.drawable.ic_wx));
		itemList.add(new ShareItem("wxfriends", this.activity
				.getString(R.string.share_wxf), R.drawable.ic_wxf));
		itemList.add(new ShareItem("qq", this.activity
				.getString(R.string.share_qq), R.drawable.ic_qq));
		itemList.add(new ShareItem("qzone", this.activity
				.getString(R.string.share_qz), R.drawable.ic_qzone));
		itemList.add(new ShareItem("sinaWeibo", this.activity
				.getString(R.string.share_weibo), R.drawable.ic_weibo));
		itemList.add(new ShareItem("sms", this.activity
				.getString(R.string.share_sms), R.drawable.ic_sms));
		itemList.add(new ShareItem("copy", this.activity
				.getString(R.string.share_copy), R.drawable.ic_copylink));

		GridView gridview = (GridView) view.findViewById(R.id.gridShareItems);
		adapter = new IconListAdapter(this.activity);
		adapter.addItems(itemList);

		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// Translucent black backdrop (alpha 0xB0 of 0xFF) around the content, since the window
		// fills its parent.
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		this.setAnimationStyle(R.style.MyPopupAnimation);

	}

	@Override
	public void onClick(View v) {

		// Only the close view and the cancel button are routed here; both just dismiss.
		switch (v.getId()) {

		case R.id.closePopup:
		case R.id.btnCancel:

			this.dismiss();

			break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position indexes the constructor's list: for example, position 2 yields the "qq" item
		// and position 6 the "copy" item.
		ShareItem item = (ShareItem) adapter.getItem(position);

		if (item == null) {
			return;
		}

		if ("weixin".equals(item.getType())) {

			// 微信好友
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfo.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);

			// Subtitle as title and content as description; the wxfriends branch puts content in
			// the title and leaves the description empty.
			msg.title = shareInfo.getSubTitle();
			msg.description = shareInfo.getContent();

			// Thumbnail errors are logged and swallowed, so the message is still sent, just
			// without thumbData.
			try {
				// 图片
				if (itemImageView != null) {

					Bitmap thumbBmp = ToastUtil.drawableToBitmap(itemImageView
							.getDrawable());

					if (thumbBmp != null) {
						msg.thumbData = ToastUtil.bitmapToBytes(thumbBmp);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			// "-" followed by the current time in milliseconds, so 1234 gives "-1234". The same
			// string keys the JSON record put into imageCache below.
			req.a = "-" + System.currentTimeMillis();
			req.b = msg;
			// 0 here and 1 in the wxfriends branch.
			req.c_3 = 0;

			try {

				// Record of what was shared, stored under req.a before the request goes out. Any
				// failure here is ignored and the request is still sent.
				JSONObject obj = new JSONObject();
				obj.put("shareto", "weixin");
				obj.put("itemid", "0");
				obj.put("title", shareInfo.getSubTitle());
				obj.put("imgurl", shareInfo.getShareImgUrl());

				MainApplication.getInstance()
						.imageCache.put(req.a, obj);

			} catch (Exception e) {

			}

			MainApplication.getInstance().wxApi
					.a(req);

			// 记录分享状态
			if (!shareTracker.isHasShared()) {
				shareTracker.setHasShared();
			}

		} else if ("wxfriends".equals(item.getType())) {

			// 朋友圈
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfo.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);

			msg.title = shareInfo.getContent();
			msg.description = "";

			try {
				// 图片
				if (itemImageView != null) {

					Bitmap thumbBmp = ToastUtil.drawableToBitmap(itemImageView
							.getDrawable());

					if (thumbBmp != null) {
						msg.thumbData = ToastUtil.bitmapToBytes(thumbBmp);
					}
				}
			} catch (Exception e) {
			}

			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			req.a = "-" + System.currentTimeMillis();
			req.b = msg;
			req.c_3 = 1;

			try {

				JSONObject obj = new JSONObject();
				obj.put("shareto", "wxfriends");
				obj.put("itemid", "0");
				// The title matches msg.title above, so this record holds the content, not the
				// subtitle.
				obj.put("title", shareInfo.getContent());
				obj.put("imgurl", shareInfo.getShareImgUrl());

				MainApplication.getInstance()
						.imageCache.put(req.a, obj);

			} catch (Exception e) {

			}

			MainApplication.getInstance().wxApi
					.a(req);

			// 记录分享状态
			if (!shareTracker.isHasShared()) {
				shareTracker.setHasShared();
			}

		} else if ("qq".equals(item.getType())) {

			Bundle params = new Bundle();
			// Sends a single imageUrl string; the qzone branch sends imageUrl as a one-element
			// string list.
			params.putInt("req_type", 1);
			params.putString("title",
					shareInfo.getSubTitle());
			params.putString("summary",
					shareInfo.getContent());
			params.putString("targetUrl",
					shareInfo.getShareUrl());
			params.putString("imageUrl",
					shareInfo.getShareImgUrl());
			params.putString("appName", "橙子铺");
			params.putString("share_qq_ext_str", "");
			// The shared flag is not set here; ItemQqShareListener sets it when the share
			// completes.
			MainApplication.getInstance().tencentApi
					.a(activity,
							params, new ItemQqShareListener(this));

		} else if ("qzone".equals(item.getType())) {

			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title",
					shareInfo.getSubTitle());
			params.putString("summary",
					shareInfo.getContent());
			params.putString("targetUrl",
					shareInfo.getShareUrl());

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(shareInfo.getShareImgUrl());
			params.putStringArrayList("imageUrl",
					imageUrls);
			params.putString("appName", "橙子铺");
			params.putString("share_qq_ext_str", "");
			// No shared flag is set in this branch; the result goes to ItemQzoneShareListener.
			MainApplication.getInstance().tencentApi
					.b(activity, params,
							new ItemQzoneShareListener(this));

		} else if ("sinaWeibo".equals(item.getType())) {

			// Stays null when the view is missing or conversion throws; the share image URL is
			// still passed alongside.
			Bitmap iconBmp = null;

			try {
				// 图片
				if (itemImageView != null) {

					iconBmp = ToastUtil.drawableToBitmap(itemImageView
							.getDrawable());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Arguments after the API are "0", the subtitle, the date joined to the content with
			// no separator ("D" and "C" give "DC"), the share URL, the bitmap and the share image
			// URL.
			WBShareActivity.shareToWeibo(activity, MainApplication
					.getInstance().weiboApi, "0", shareInfo
					.getSubTitle(), shareInfo.getHdDate()
					+ shareInfo.getContent(), shareInfo.getShareUrl(),
					iconBmp, shareInfo.getShareImgUrl());

			// 记录分享状态
			if (!shareTracker.isHasShared()) {
				shareTracker.setHasShared();
			}

		} else if ("sms".equals(item.getType())) {

			// Date, content and URL are joined with no separators, so "D", "C" and "U" give "DCU".
			String body = shareInfo.getHdDate() + shareInfo.getContent()
					+ shareInfo.getShareUrl();
			// No recipient follows smsto:, so the user picks one in the composer.
			Uri smsToUri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, smsToUri);
			it.putExtra("sms_body", body);
			activity.startActivity(it);

		} else if ("copy".equals(item.getType())) {

			ClipboardManager myClipboardManager = (android.text.ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Only the share URL is copied; this branch and sms leave the shared flag unchanged.
			myClipboardManager.setText(shareInfo.getShareUrl());

			ToastUtil.makeText(activity, "链接复制成功！", Toast.LENGTH_SHORT)
					.show();

		}
	}

}
