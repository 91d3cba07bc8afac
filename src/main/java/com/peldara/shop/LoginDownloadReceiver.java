/*
 * Handles finished downloads for LoginActivity. On a DOWNLOAD_COMPLETE broadcast it unregisters
 * the activity's two download receivers if a download was started there. It then asks the system
 * to open the downloaded file using the MIME type of its extension.
 */
package com.peldara.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.peldara.dt.util.Config;
import com.peldara.dt.util.Strings;

final class LoginDownloadReceiver extends BroadcastReceiver
    {

        LoginDownloadReceiver(LoginActivity loginactivity)
        {
            activity = loginactivity;
        }

        public final void onReceive(Context context, Intent intent)
        {
            String s = intent.getAction();
            if("android.intent.action.DOWNLOAD_COMPLETE".equals(s))
            {
                if(activity.downloadStarted)
                {
                    activity.unregisterReceiver(activity.downloadCompleteReceiver);
                    activity.unregisterReceiver(activity.downloadClickReceiver);
                    activity.afterDownloadComplete();
                }
                // A missing download id defaults to 0, and the open step is skipped.
                long l = intent.getLongExtra("extra_download_id", 0L);
                if(l > 0L)
                {
                    String s1 = activity.downloadHelper.getLocalFilename(l);
                    intent = new Intent("android.intent.action.VIEW");
                    if(!Strings.isBlank(s1))
                    {
                        MimeTypeMap mimetypemap = MimeTypeMap.getSingleton();
                        // The extension is everything after the last dot, lowercased with
                        // Config.locale, so "/sdcard/app.APK" gives "apk". A name without a dot
                        // makes lastIndexOf return -1, so the whole name is used.
                        int i = s1.lastIndexOf(".");
                        String s2 = s1.substring(i + 1).toLowerCase(Config.locale);
                        intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(s1).toString()), mimetypemap.getMimeTypeFromExtension(s2));
                        activity.startActivityForResult(intent, 1);
                    }
                }
            }
        }

        final LoginActivity activity;
    }
