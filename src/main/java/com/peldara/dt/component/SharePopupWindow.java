/*
 * Handles sharing for the shop as a whole. onClick covers close and cancel plus two buttons that
 * open either a web view of the shop's mobile page or ShopSettingActivity_. onItemClick maps grid
 * item types to weixin, wxfriends, qq and qzone shares. Every share is rebuilt at tap time from
 * MainApplication.getShop(): its domain plus "/m" as the link, a fixed prefix joined to the shop
 * name as title, its description, and its logo URL for the Bundle shares. No shared flag is
 * recorded, and imageCache records carry itemid "shop".
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.shop.ShopSettingActivity_;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.adapter.IconListAdapter;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.util.ToastUtil;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 分享icon选择
 * 
 */
public final class SharePopupWindow extends PopupWindow implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Host used to start activities and as the context for tencentApi shares.
	 */
	private Activity activity;
	/**
	 * onItemClick reads the tapped ShareItem from it by grid position.
	 */
	private IconListAdapter adapter;

	/**
	 * Optional thumbnail source; when it is null the wx messages are sent without thumbData.
	 */
	private ImageView itemPicView;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.closePopup:
		case R.id.btnCancel:

			this.dismiss();

			break;

		// Dismisses first, then opens WebViewActivity_ on the shop's mobile page, titled with the
		// set_desktop string.
		case R.id.btnDesktopSet:

			// 桌面设置

			this.dismiss();

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setClass(activity, WebViewActivity_.class);
			// Rebuilt from the current shop domain on each click, placing the domain between an
			// http scheme prefix and a "/m" path.
			String shareurl = "http://"
					+ MainApplication.getInstance().getShop().getDomain() + "/m";

			i.putExtra("url", shareurl);
			i.putExtra("title", activity.getString(R.string.set_desktop));
			activity.startActivity(i);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);

			break;

		case R.id.btnClickRecord:

			// 点击记录
			// 跳转至设置窗口按钮

			this.dismiss();

			// Opens ShopSettingActivity_ with no extras, using the same left-push transition.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity, ShopSettingActivity_.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);

			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ShareItem item = (ShareItem) adapter.getItem(position);

		// If getItem yields null for the position, the tap does nothing.
		if (item == null) {
			return;
		}

		if ("weixin".equals(item.getType())) {

			// 微信好友
			WXWebpageObject webpage = new WXWebpageObject();
			String shareurl1 = "http://"
					+ MainApplication.getInstance().getShop().getDomain() + "/m";

			webpage.webpageUrl = shareurl1;
			WXMediaMessage msg = new WXMediaMessage(webpage);

			// The fixed prefix is joined straight to the shop name, with no separator between
			// them.
			String title = "这家橙子铺很酷哦~"
					+ MainApplication.getInstance().getShop().getShopName();

			msg.title = title;
			msg.description = MainApplication.getInstance().getShop()
					.getDescription();

			// Thumbnail errors are logged and the message still goes out without thumbData.
			try {
				// 图片
				if (itemPicView != null) {

					Bitmap thumbBmp = ToastUtil.drawableToBitmap(itemPicView
							.getDrawable());

					if (thumbBmp != null) {
						msg.thumbData = ToastUtil.bitmapToBytes(thumbBmp);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			// Same scheme as ShareItemPopupWindow: "-" plus the current milliseconds, used as the
			// imageCache key for the record below.
			req.a = "-" + System.currentTimeMillis();
			req.b = msg;
			// 0 here and 1 in the wxfriends branch.
			req.c_3 = 0;

			try {

				// Unlike ShareItemPopupWindow's record, this one has no imgurl, and its title is
				// the bare shop name without the prefix.
				JSONObject obj = new JSONObject();
				obj.put("shareto", "weixin");
				obj.put("itemid", "shop");
				obj.put("title", MainApplication.getInstance().getShop()
						.getShopName());

				MainApplication.getInstance().imageCache.put(req.a, obj);

			} catch (Exception e) {

			}

			// No shared flag is set after the request, in this or any branch of this class.
			MainApplication.getInstance().wxApi.a(req);

		} else if ("wxfriends".equals(item.getType())) {

			// 朋友圈
			WXWebpageObject webpage = new WXWebpageObject();
			String shareurl2 = "http://"
					+ MainApplication.getInstance().getShop().getDomain() + "/m";

			webpage.webpageUrl = shareurl2;
			WXMediaMessage msg = new WXMediaMessage(webpage);

			String title = "这家橙子铺很酷哦~"
					+ MainApplication.getInstance().getShop().getShopName();

			msg.title = title;
			msg.description = MainApplication.getInstance().getShop()
					.getDescription();

			try {
				// 图片
				if (itemPicView != null) {

					Bitmap thumbBmp = ToastUtil.drawableToBitmap(itemPicView
							.getDrawable());

					if (thumbBmp != null) {
						msg.thumbData = ToastUtil.bitmapToBytes(thumbBmp);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
			req.a = "-" + System.currentTimeMillis();
			req.b = msg;
			// 1 marks the wxfriends request; apart from shareto, the message and record match the
			// weixin branch.
			req.c_3 = 1;

			try {

				JSONObject obj = new JSONObject();
				obj.put("shareto", "wxfriends");
				obj.put("itemid", "shop");
				obj.put("title", MainApplication.getInstance().getShop()
						.getShopName());

				MainApplication.getInstance().imageCache.put(req.a, obj);

			} catch (Exception e) {

			}

			MainApplication.getInstance().wxApi.a(req);

		} else if ("qq".equals(item.getType())) {

			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString(
					"title",
					"这家橙子铺很酷哦~"
							+ MainApplication.getInstance().getShop()
									.getShopName());
			params.putString("summary", MainApplication
					.getInstance().getShop().getDescription());
			String shareurl4 = "http://"
					+ MainApplication.getInstance().getShop().getDomain() + "/m";

			params.putString("targetUrl", shareurl4);
			// The shop logo URL as a single string; the qzone branch wraps it in a one-element
			// list.
			params.putString("imageUrl", MainApplication
					.getInstance().getShop().getLogoUrl());
			params.putString("appName", "橙子铺");
			params.putString("share_qq_ext_str", "");
			// The result arrives in ShopQqShareListener, which reports the share to the server only
			// on completion.
			MainApplication.getInstance().tencentApi.a(activity,
					params, new ShopQqShareListener(this));

		} else if ("qzone".equals(item.getType())) {

			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title",
					"这家橙子铺很酷哦~"
							+ MainApplication.getInstance().getShop()
									.getShopName());
			params.putString("summary", MainApplication
					.getInstance().getShop().getDescription());
			String shareurl3 = "http://"
					+ MainApplication.getInstance().getShop().getDomain() + "/m";

			params.putString("targetUrl",
					shareurl3);

			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(MainApplication.getInstance().getShop().getLogoUrl());
			params.putStringArrayList("imageUrl", 
					imageUrls);
			params.putString("appName", "橙子铺");
			params.putString("share_qq_ext_str", "");
			// The result arrives in ShopQzoneShareListener.
			MainApplication.getInstance().tencentApi.b(activity,
					params, new ShopQzoneShareListener(this));

		}

	}
}
