/*
 * Shows one item's promotion details with a grid of seven share targets, and carries out the share
 * for the tapped target. onCreate registers in ActivityStack, gets the session and fills
 * IconListAdapter with ShareItem entries. The fields and views are then filled from outside before
 * populateViews fills the texts, loads the image and attaches the adapter and click handler.
 * populateViews also shows progressView until the session records a share. onItemClick branches on
 * the item id to wxApi, tencentApi, weiboApi, an SMS composer or the clipboard. hideLoading hides
 * the overlay and records the flag.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.model2.ShareItem;
import com.peldara.dt.sina.weibo.WBShareActivity;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.NetworkImageView;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public class ItemTuiguangActivity extends Activity
  implements AdapterView.OnItemClickListener
{
  private final String pageName = "ItemTuiguangPage";

  public GridView gridView;
  public NetworkImageView imageView;
  public TextView titleView;
  public TextView sourceView;
  public TextView priceView;
  public TextView earnView;
  public TextView commissionView;
  public View progressView;
  /**
   * Used in request ids, in stored share records and in the weibo share.
   */
  public String itemId = "";

  public String title = "";
  public String imageUrl = "";
  public String advDesc = "";
  public String price = "";
  public String commission = "";
  /**
   * Base link. Most share paths append "/" and a channel name, so "L" becomes "L/weixin" or
   * "L/qq". SMS and copy use the base link itself.
   */
  public String linkUrl = "";
  private com.peldara.dt.adapter.IconListAdapter adapter;
  /**
   * Same exit as onBackPressed: finish, then the closing transition.
   */
  final void finishActivity() {
    self.finish();
    self.overridePendingTransition(2130968587, 2130968588);
  }

  /**
   * Setting the flag here means later calls to populateViews leave the overlay hidden.
   */
  final void hideLoading() {
    progressView.setVisibility(View.GONE);
    session.setHasShared();
  }
  private ItemTuiguangActivity self;

  /**
   * Needs the views bound and the adapter built in onCreate; none of the views are null-checked.
   */
  protected void populateViews() {
    if (TextUtils.isEmpty(title)) {
      titleView.setText("");
    }else {
      titleView.setText(title);
    }

    // The prefix label is added only when advDesc is non-empty, so an empty source shows nothing
    // at all.
    if (TextUtils.isEmpty(advDesc)) {
      sourceView.setText("");
    } else {
      sourceView.setText("来自：" + advDesc);
    }
    priceView.setText(price);
    commissionView.setText(commission);
    // earnView and commissionView both show the commission value.
    earnView.setText(commission);

    imageView.displayImage2(imageUrl, 2);

    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(this);
    // The overlay is made visible only until a share is recorded; otherwise it keeps its layout
    // visibility.
    if (!session.isHasShared()) {
      progressView.setVisibility(View.VISIBLE);
    }
  };


  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    self = this;

    ActivityStack.add(this);
    session = CorePrefs.getInstance(self);

    // List order becomes grid order. The first argument of each ShareItem is the id that
    // onItemClick matches on.
    final ArrayList<ShareItem> shareTools = new ArrayList<ShareItem>();

    shareTools.add(new ShareItem("weixin", self.getString(2131034441), 2130837675));

    shareTools.add(new ShareItem("wxfriends", self.getString(2131034442), 2130837676));

    shareTools.add(new ShareItem("qq", self.getString(2131034443), 2130837684));

    shareTools.add(new ShareItem("qzone", self.getString(2131034444), 2130837685));

    shareTools.add(new ShareItem("sinaWeibo", self.getString(2131034445), 2130837686));

    shareTools.add(new ShareItem("sms", self.getString(2131034446), 2130837687));

    shareTools.add(new ShareItem("copy", self.getString(2131034447), 2130837683));

    adapter = new com.peldara.dt.adapter.IconListAdapter(self);
    adapter = new com.peldara.dt.adapter.IconListAdapter(self);
    adapter.addItems(shareTools);
  }

  public void onBackPressed() {
    self.finish();
    self.overridePendingTransition(2130968587, 2130968588);
  }

  protected void onDestroy() {
    ActivityStack.remove(this);
    super.onDestroy();
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.pageName);
    MobclickAgent.onPause(this.self);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(this.pageName);
    MobclickAgent.onResume(this.self);
  }

  /**
   * Assigned in onCreate; populateViews, hideLoading and the share branches read its shared flag.
   */
  protected com.peldara.dt.util.CorePrefs session;

  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // position indexes the adapter; a null item makes the tap do nothing.
    ShareItem item = (ShareItem)adapter.getItem(position);
    if (item != null) {
      if ("weixin".equals(item.getId())) {
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = (this.linkUrl + "/" + "weixin");
        WXMediaMessage msg = new WXMediaMessage(webPage);

        // For this target the message title is the shop's nickname and the description is the item
        // title.
        String shopNickname = MainApplication.getInstance().getUserInfo().getNickname();
        msg.title = shopNickname;

        msg.description = title;

        // The displayed drawable becomes a bitmap, is scaled to 150x150, and the source is
        // recycled. Any exception only leaves thumbData unset; the share still goes out.
        try {
          if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            Bitmap bitmap = ToastUtil.drawableToBitmap(drawable);
            if (bitmap != null) {
              Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
              bitmap.recycle();
              msg.thumbData = ToastUtil.bitmapToBytes(thumbBitmap);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
        // Built as itemId, "-", then the current millis, for example "42-1000". The same string
        // keys the JSON share record stored in imageCache.
        req.a = (String.valueOf(itemId) + "-" + System.currentTimeMillis());
        req.b = msg;
        // This is 0 here and 1 in the wxfriends branch; that, the link suffix, the "shareto" value
        // and the message title are the only differences between the two paths.
        req.c_3 = 0;
        try {
          JSONObject object = new JSONObject();
          object.put("shareto", "weixin");
          object.put("itemid", itemId);
          object.put("title", title);
          object.put("imgurl", imageUrl);
          // Any failure while building or storing the record is ignored, and the request below is
          // sent anyway.
          MainApplication.getInstance().imageCache.put(req.a, object);
        }
        catch (Exception e) {
        }
        MainApplication.getInstance().wxApi.a(req);
        // The flag is set right after the request is handed over; no result is awaited.
        if (!session.isHasShared()) {
          session.setHasShared();
        }
      } else if ("wxfriends".equals(item.getId())) {
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = (this.linkUrl + "/" + "wxfriends");
        WXMediaMessage msg = new WXMediaMessage(webPage);

        // Unlike the weixin path, both title and description are the item title.
        msg.title = title;
        msg.description = title;
        try {
          if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            Bitmap bitmap = ToastUtil.drawableToBitmap(drawable);
            if (bitmap != null) {
              Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
              bitmap.recycle();
              msg.thumbData = ToastUtil.bitmapToBytes(thumbBitmap);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
        req.a = (String.valueOf(itemId) + "-" + System.currentTimeMillis());
        req.b = msg;
        req.c_3 = 1;
        try {
          JSONObject object = new JSONObject();
          object.put("shareto", "wxfriends");
          object.put("itemid", itemId);
          object.put("title", title);
          object.put("imgurl", imageUrl);
          MainApplication.getInstance().imageCache.put(req.a, object);
        } catch (Exception e) {
        }
        MainApplication.getInstance().wxApi.a(req);

        if (!session.isHasShared()) {
          session.setHasShared();
        }
      } else if ("qq".equals(item.getId())) {
          Bundle params = new Bundle();
          // Sends the shop nickname as title, the item title as summary, the "/qq" link and a
          // single image URL string to tencentApi.a. This branch never sets the shared flag
          // itself.
          params.putInt("req_type", 1);
          String shopNickname = MainApplication.getInstance().getUserInfo().getNickname();
          params.putString("title", shopNickname);
          params.putString("summary", title);

          String linkUrl = this.linkUrl + "/" + "qq";
          params.putString("targetUrl", linkUrl);
          params.putString("imageUrl", imageUrl);
          params.putString("appName", "袋鼠店");
          params.putString("share_qq_ext_str", "");

          MainApplication.getInstance().tencentApi.a(self, params, new ItemTuiguangQqShareListener(this));
      }
      else if ("qzone".equals(item.getId())) {
          Bundle params = new Bundle();
          params.putInt("req_type", 1);
          String shopNickname = MainApplication.getInstance().getUserInfo().getNickname();
          params.putString("title", shopNickname);
          params.putString("summary", title);

          String linkUrl = this.linkUrl + "/" + "qzone";
          params.putString("targetUrl", linkUrl);
          // This path passes the image as a one-entry string list, unlike the qq path's plain
          // string, and uses tencentApi.b.
          ArrayList<String> images = new ArrayList<String>();
          images.add(imageUrl);
          params.putStringArrayList("imageUrl", images);
          params.putString("appName", "袋鼠店");
          params.putString("share_qq_ext_str", "");

          MainApplication.getInstance().tencentApi.b(self, params, new ItemTuiguangQzoneShareListener(this));
      }
      else if ("sinaWeibo".equals(item.getId())) {
          // Stays null when there is no view or no drawable; imageUrl is still passed alongside
          // it.
          Bitmap bitmap = null;
          if (imageView != null) {
        	Drawable drawable = imageView.getDrawable();
            Bitmap thumb = ToastUtil.drawableToBitmap(drawable);
            if (thumb != null) {
              bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
              thumb.recycle();
            }
          }
          String shopNickname = MainApplication.getInstance().getUserInfo().getNickname();
          // The text names the shop's nickname as the recommender and ends with the item title.
          String msg = "由“" + shopNickname + "”推荐，大家都说这件宝贝很不错，" + title;
          String linkUrl = this.linkUrl + "/" + "sina";

          WBShareActivity.shareToWeibo(this, MainApplication.getInstance().weiboApi, itemId, shopNickname, msg, linkUrl, bitmap, imageUrl);
          if (!session.isHasShared()) {
            session.setHasShared();
          }
      }
      else if ("sms".equals(item.getId())) {
          String linkUrl = this.linkUrl;
          if (!linkUrl.startsWith("http")) {
            linkUrl = "http://" + linkUrl;
          }
          String longUrl = linkUrl;
          String shortcode = "大家都说这件宝贝很不错，" + title + "，" + longUrl;


          // An "smsto:" URI with no number opens a composer with the body filled in and leaves the
          // recipient to the user.
          Uri smsToUri = Uri.parse("smsto:");
          Intent it = new Intent("android.intent.action.SENDTO", smsToUri);
          it.putExtra("sms_body", shortcode);
          startActivity(it);
      } else if ("copy".equals(item.getId())) {
          ClipboardManager cmb = (ClipboardManager)self.getSystemService(Context.CLIPBOARD_SERVICE);
          // Copies the raw base link, with no suffix and no scheme added, then shows a
          // confirmation toast.
          cmb.setText(linkUrl);
          ToastUtil.makeText(self, "链接复制成功！", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
