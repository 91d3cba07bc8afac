/*
 * Builds and posts system notifications for several app events, each opening a given screen or URL
 * when tapped. Every notify method is static: it packs its data into an Intent, wraps it through
 * TaskStackBuilder into an updatable PendingIntent with request code 0, and posts it with sound,
 * vibration and lights through the NotificationManager that getInstance stores, so getInstance
 * must have been called before any notify method. The new-order and new-info paths also store a
 * count of 1 in CorePrefs and post a Span event on the default EventBus. Ids 10 and 11 are each
 * shared by two methods, so a later post replaces an earlier one still shown.
 */
package com.peldara.dt.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.peldara.shop.BCIndexActivity_;
import com.peldara.shop.MainApplication;
import com.peldara.shop.MainTabActivity_;
import com.peldara.shop.PayRecordActivity_;
import com.peldara.shop.ProductHuiDetailActivity_;
import com.peldara.shop.R;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.model.Span;
import com.peldara.dt.model2.Activity2;
import com.peldara.dt.model2.LoginInfo;

public final class NotifyHelper {
    /**
     * The instance has no state of its own; creating it only marks that notificationManager has
     * been looked up.
     */
    private static NotifyHelper instance;
    private static NotificationManager notificationManager;

    private NotifyHelper() {
    }

    public static NotifyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyHelper();
            // Taken from the application context and kept in a static field, so every static
            // notify method can read it.
            notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return instance;
    }

    public static void notifyNewOrder(Context context, String title, String content) {
        Intent notificationIntent = new Intent(context, MainTabActivity_.class);
        // The Intent is marked as a launcher start in a new task, with notify_type "neworder" as
        // its only extra.
        notificationIntent.putExtra("notify_type", "neworder");
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        // With FLAG_UPDATE_CURRENT and request code 0, a matching PendingIntent already held by
        // the system gets these extras instead of a second one being made.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setTicker("\u793a\u4f8b\u5e97\u8ba2\u5355\u63d0\u9192")
                .setContentTitle(title)
                .setContentText(content).setContentIntent(contentIntent);
        // Id 10 is shared with notifyWithdraw.
        notificationManager.notify(10, builder.build());

        // Stores 1, not an increment, so several new orders still leave the count at 1; uses the
        // application instance rather than the context argument.
        CorePrefs.getInstance(MainApplication.getInstance()).setNewOrderCount(1);
        // Span(2, 1) with cursor 1 reaches every Span subscriber on the default bus; notifyNewInfo
        // sends Span(4, 1) instead.
        Span pageUpdate = new Span(2, 1);
        pageUpdate.setCursor(1);
        de.greenrobot.event.EventBus.getDefault().post(pageUpdate);
    }

    public static void notifyNewInfo(Context context, String id, String title, String content) {
        Intent notificationIntent = new Intent(context, WebViewActivity_.class);
        notificationIntent.putExtra("notify_type", "newinfo");
        // The id is appended to the query as given, without URL encoding.
        notificationIntent.putExtra("url", "http://www.app.example/mapp/announce.htm?method=getMaDetail&id=" + id);

        // The page's title, as the String that WebViewActivity_ reads.
        notificationIntent.putExtra("title", context.getString(R.string.popularity));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setTicker("\u793a\u4f8b\u5e97\u65b0\u516c\u544a\u63d0\u9192")
                .setContentTitle(title)
                .setContentText(content).setContentIntent(contentIntent);

        // Id 11 is also used by notifyBcIndex.
        notificationManager.notify(11, builder.build());
        // A fixed 1 again, not a running count.
        CorePrefs.getInstance(MainApplication.getInstance()).setNewInfoCount(1);

        Span pageUpdate = new Span(4, 1);
        pageUpdate.setCursor(1);
        de.greenrobot.event.EventBus.getDefault().post(pageUpdate);
    }

    /**
     * The search values pass through unchanged as extras, with the parameter spelled categroyid
     * going into "categoryid". Unlike the fixed tickers elsewhere, the title doubles as the
     * ticker.
     */
    public static void notifyBcIndex(Context context, String categroyid, String searchKey, String advuid, String title, String sortfield, String content) {
        Intent notificationIntent = new Intent(context, BCIndexActivity_.class);
        notificationIntent.putExtra("categoryid", categroyid);
        notificationIntent.putExtra("keyword", searchKey);
        notificationIntent.putExtra("advuid", advuid);
        notificationIntent.putExtra("sortfield", sortfield);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.putExtra("notify_type", "bc");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content).setContentIntent(contentIntent);
        notificationManager.notify(11, builder.build());
    }

	/**
	 * Builds an Activity2 for ProductHuiDetailActivity_ from the arguments plus the logged-in
	 * user's member and site ids.
	 */
	public static void notifyDsh(Context context,String dshId,String title,String content,String desc,String hdUrl,String date,String info,String shortdesc,String imgUrl) {
        LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
        Activity2 activity = new Activity2();
        String linkUrl = "http://www.app.example/dsh/dshdetail.htm?id="+dshId+"&memberid="+userInfo.getMemberId()+"&siteid="+userInfo.getSiteId();
        // The share URL is the link URL with an added share method parameter; all ids are
        // concatenated as given, without encoding.
        String shareUrl = "http://www.app.example/dsh/dshdetail.htm?method=share&id="+dshId+"&memberid="+userInfo.getMemberId()+"&siteid="+userInfo.getSiteId();

        activity.setLinkUrl(linkUrl);
        activity.setShareUrl(shareUrl);
		// Arguments are not mapped by name: desc becomes the subtitle, hdUrl the image URL, info
		// the content, shortdesc the title and imgUrl the share image; content only appears in the
		// notification text.
		activity.setSubTitle(desc);
		activity.setHdDate(date);
		activity.setImageUrl(hdUrl);
		activity.setContent(info);
		activity.setTitle(shortdesc);
		activity.setShareImgUrl(imgUrl);
		
        Intent notificationIntent = new Intent(context, ProductHuiDetailActivity_.class);
        notificationIntent.putExtra("notify_type", "dshinfo");
        Bundle bundle = new Bundle();
		// Passed whole under "info", so Activity2 must keep implementing Serializable for this
		// call to compile.
		bundle.putSerializable("info", activity);
        notificationIntent.putExtras(bundle);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setTicker("\u793a\u4f8b\u60e0\u63d0\u9192")
                .setContentTitle(title)
                .setContentText(content).setContentIntent(contentIntent);
        // Id 12 is used only here, so a newer one replaces an older one still shown.
        notificationManager.notify(12, builder.build());
    }
	
    /**
     * Same shape as notifyNewOrder but opens PayRecordActivity_ with notify_type "tixian" and
     * updates no counter or event.
     */
    public static void notifyWithdraw(Context context, String title, String content) {
        Intent notificationIntent = new Intent(context, PayRecordActivity_.class);
        notificationIntent.putExtra("notify_type", "tixian");
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setTicker("\u793a\u4f8b\u5e97\u63d0\u73b0\u63d0\u9192")
                .setContentTitle(title)
                .setContentText(content).setContentIntent(contentIntent);

        notificationManager.notify(10, builder.build());
    }

    public static void notifyUpdate(Context context, String url, String title, String content) {
        // Opens whatever app handles ACTION_VIEW for the URL; Uri.parse does no validation.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setTicker("\u793a\u4f8b\u5e97\u66f4\u65b0\u63d0\u793a")
                .setContentTitle(title)
                .setContentText(content).setContentIntent(contentIntent);
        // Id 13 is used only here.
        notificationManager.notify(13, builder.build());
    }
}
