/*
 * Bottom-sliding full-screen share sheet that shows seven share targets in a grid. Tapping a
 * target shares the app's web URL, title and description through it. The constructor builds the
 * ShareItem list for an IconListAdapter, and onItemClick picks a branch by the tapped item's
 * shareTo key. Before sending, the weixin and wxfriends branches store a JSON record of shareto,
 * itemid and the user's nickname in MainApplication.imageCache, keyed by the request's generated
 * string. qq and qzone pass a QqShareListener or QzoneShareListener, which report completion to
 * the server. sinaWeibo hands off to WBShareActivity, sms opens a prefilled message and copy puts
 * the URL on the clipboard.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.dt.adapter.IconListAdapter;
import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.sina.weibo.WBShareActivity;
import com.peldara.dt.util.ToastUtil;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SharePopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Activity activity;
	private IconListAdapter adapter; 
	
	public SharePopup(final Activity context){
		super(context);
		
		activity = context;

		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);

		contentView.findViewById(R.id.detail_top).setOnClickListener(this);
		// This button is found by a literal id that onClick matches with the same literal, so the
		// two must stay equal.
		Button cancelButton = (Button)contentView.findViewById(2131230868);
		cancelButton.setOnClickListener(this);

		// Each shareTo key given here must match a string compared in onItemClick; an item whose
		// key matches none of them does nothing when tapped.
		ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();
		ShareItem item1 = new ShareItem("weixin", activity.getString(R.string.share_item_weixin), R.drawable.weixin);
		shareItems.add(item1);
		ShareItem item2 = new ShareItem("wxfriends", activity.getString(R.string.share_item_wx_friends), R.drawable.weixin_friends);
		shareItems.add(item2);
		ShareItem item3 = new ShareItem("qq", activity.getString(R.string.share_item_qq), R.drawable.alipay);
		shareItems.add(item3);
		ShareItem item4 = new ShareItem("qzone", activity.getString(R.string.share_item_qzone), R.drawable.qzone);
		shareItems.add(item4);
		ShareItem item5 = new ShareItem("sinaWeibo", activity.getString(R.string.share_item_weibo), R.drawable.sina_weibo);
		shareItems.add(item5);
		ShareItem item6 = new ShareItem("sms", activity.getString(R.string.share_item_sms), R.drawable.sms);
		shareItems.add(item6);
		ShareItem item7 = new ShareItem("copy", activity.getString(R.string.share_item_copy), R.drawable.copy_link);
		shareItems.add(item7);
		
		GridView shareGrid = (GridView)contentView.findViewById(R.id.popup_share_grid);
		adapter = new IconListAdapter(activity);
		adapter.addItems(shareItems);
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(this);
		
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setAnimationStyle(R.style.AnimBottom);		
	}
	
	/**
	 * Only the top area and the literal-id button are handled, and both just dismiss; share taps
	 * go through onItemClick instead.
	 */
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
			case R.id.detail_top :
				dismiss();
				break;
			case 2131230868 :
				dismiss();
				break;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null item is skipped; otherwise exactly one branch below runs, chosen by exact,
		// case-sensitive equality on getShareTo().
		ShareItem item = (ShareItem) adapter.getItem(position);
		if(item != null){
			// The weixin and wxfriends branches build the same webpage message from the title,
			// description and web URL string resources. They differ only in the value 0 or 1
			// written to c_3, the shareto stored in the record, and whether a record failure is
			// printed.
			if("weixin".equals(item.getShareTo())){
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = activity.getString(R.string.app_web_url);
				WXMediaMessage message = new WXMediaMessage(webpage);
				message.title = activity.getString(R.string.app_share_title);
				message.description = activity.getString(R.string.app_share_desc);
				
				try {
					// The thumbnail is optional: if decoding throws or returns null, the message
					// is sent without thumbData.
					Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.small_icon);
					if(thumb != null)
						message.thumbData = ToastUtil.bitmapToBytes(thumb);
				} catch(Exception e){
					e.printStackTrace();
				}

				com.tencent.mm.sdk.openapi.j request = new com.tencent.mm.sdk.openapi.j();
				// The key is "-" followed by the current time in milliseconds. The same string
				// keys the imageCache record below, tying that record to this request.
				request.a = "-" + System.currentTimeMillis();
				request.b = message;
				request.c_3 = 0;
				
				try{
					JSONObject json = new JSONObject();
					json.put("shareto", "weixin");
					json.put("itemid", "main");
					json.put("title", MainApplication.getInstance().getUserInfo().getNickname());
					// If building or storing the record throws, the stack trace is printed and the
					// request is still sent on the next line.
					MainApplication.getInstance().imageCache.put(request.a, json);
				} catch(Exception e){
					e.printStackTrace();
				}
				boolean result = MainApplication.getInstance().wxApi.a(request);
				
			} else if("wxfriends".equals(item.getShareTo())){
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = activity.getString(R.string.app_web_url);
				WXMediaMessage message = new WXMediaMessage(webpage);
				message.title = activity.getString(R.string.app_share_title);
				message.description = activity.getString(R.string.app_share_desc);
				
				try {
					Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.small_icon);
					if(thumb != null)
						message.thumbData = ToastUtil.bitmapToBytes(thumb);
				} catch(Exception e){
					e.printStackTrace();
				}

				com.tencent.mm.sdk.openapi.j request = new com.tencent.mm.sdk.openapi.j();
				request.a = "-" + System.currentTimeMillis();
				request.b = message;
				request.c_3 = 1;
				
				// Same record as in the weixin branch with shareto "wxfriends"; here a failure is
				// dropped without printing.
				try{
					JSONObject json = new JSONObject();
					json.put("shareto", "wxfriends");
					json.put("itemid", "main");
					json.put("title", MainApplication.getInstance().getUserInfo().getNickname());
					MainApplication.getInstance().imageCache.put(request.a, json);
				} catch(Exception e){
				}
				MainApplication.getInstance().wxApi.a(request);
			} else if("qq".equals(item.getShareTo())){
				final Bundle params = new Bundle();
				// qq and qzone use the same keys except imageUrl, which is a single string for qq
				// and a one-element string list for qzone. They are sent through tencentApi.a and
				// tencentApi.b respectively.
				params.putInt("req_type", 1);
				params.putString("title", activity.getString(R.string.app_share_title));
				params.putString("summary", activity.getString(R.string.app_share_desc));
				params.putString("targetUrl",activity.getString(R.string.app_web_url));
				params.putString("imageUrl",activity.getString(R.string.app_share_image_url));
				params.putString("appName", "示例商城");
				params.putString("share_qq_ext_str", "");
				// A new listener is created per share and holds this popup; it sends the server
				// report only from onComplete.
				MainApplication.getInstance().tencentApi.a(activity, params, new QqShareListener(this));
			} else if("qzone".equals(item.getShareTo())){
				final Bundle params = new Bundle();
				params.putInt("req_type", 1);
				params.putString("title", activity.getString(R.string.app_share_title));
				params.putString("summary", activity.getString(R.string.app_share_desc));
				params.putString("targetUrl",activity.getString(R.string.app_web_url));
				ArrayList<String> imageUrls = new ArrayList<String>();
				imageUrls.add(activity.getString(R.string.app_share_image_url));
				params.putStringArrayList("imageUrl", imageUrls);
				params.putString("appName", "示例商城");
				params.putString("share_qq_ext_str", "");
				MainApplication.getInstance().tencentApi.b(activity, params, new QzoneShareListener(this));
			} else if("sinaWeibo".equals(item.getShareTo())){
				// The bitmap stays null if decoding throws, and shareToWeibo receives it together
				// with the image URL string.
				Bitmap weiboDrawable = null;
				try {
					weiboDrawable  =  BitmapFactory.decodeResource(activity.getResources(), R.drawable.small_icon); 
				} catch (Exception e){
					e.printStackTrace();
				}
				WBShareActivity.shareToWeibo(activity, MainApplication.getInstance().weiboApi, "0", activity.getString(R.string.app_share_title), 
						activity.getString(R.string.app_share_desc), activity.getString(R.string.app_web_url), weiboDrawable,activity.getString(R.string.app_share_image_url));
			} else if("sms".equals(item.getShareTo())){
				// The body is the title, a full-width comma, then the description and the URL with
				// nothing between them; for title "A", description "B" and URL "C" it is "A，BC".
				String smsBody = activity.getString(R.string.app_share_title) + "，" + 
				activity.getString(R.string.app_share_desc) + activity.getString(R.string.app_web_url) ;
				
				// smsto: with no number opens a messaging app with an empty recipient, and the
				// sms_body extra prefills the text.
				Uri smsToUri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
				intent.putExtra("sms_body", smsBody); 
				activity.startActivity(intent); 
			} else if("copy".equals(item.getShareTo())){
				// This is the older android.text.ClipboardManager, whose setText replaces the
				// clipboard with the web URL before the confirmation toast is shown.
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(activity.getString(R.string.app_web_url));
				ToastUtil.makeText(activity, "链接复制成功！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
