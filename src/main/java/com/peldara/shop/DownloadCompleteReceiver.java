/*
 * Reacts to the system download-complete broadcast for MainTabActivity. It first unregisters both
 * download receivers once, then looks up the local file for the download id through appUpdater. It
 * opens that file with a VIEW intent typed by its extension.
 */
package com.peldara.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.peldara.dt.util.Config;
import com.peldara.dt.util.Strings;

final class DownloadCompleteReceiver extends BroadcastReceiver {
    final MainTabActivity activity;

    DownloadCompleteReceiver(MainTabActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            // The receivedRegistered check keeps the two receivers from being unregistered a
            // second time; resetReceivers is called right after unregistering.
            if (activity.receiversRegistered) {
                activity.unregisterReceiver(activity.downloadCompleteReceiver);
                activity.unregisterReceiver(activity.downloadClickReceiver);
                MainTabActivity.resetReceivers(activity);
            }
            // A missing id reads as 0 and is ignored, so nothing is opened.
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            if (downloadId > 0L) {
                String localFilename = activity.appUpdater.getLocalFilename(downloadId);
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // A blank local filename leaves the VIEW intent unused.
                if (!Strings.isBlank(localFilename)) {
                    // Open the downloaded file with the MIME type of its extension
                    viewIntent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(localFilename).toString()), MimeTypeMap.getSingleton().getMimeTypeFromExtension(localFilename.substring(localFilename.lastIndexOf(".") + 1).toLowerCase(Config.locale)));
                    activity.startActivityForResult(viewIntent, 1);
                }
            }
        }
    }
}
