/*
 * Reacts to the download manager's completion broadcast for a MoreFragment. It unregisters the
 * fragment's two download receivers once, then asks the system to open the finished file with a
 * viewer chosen from its extension.
 */
package com.peldara.dt.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.peldara.dt.util.Config;
import com.peldara.dt.util.Strings;

final class DownloadCompleteReceiver extends BroadcastReceiver {
	final MoreFragment fragment;
	
	DownloadCompleteReceiver(final MoreFragment moreFragment) {
		this.fragment = moreFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

			// The downloading flag guards these calls because unregistering a receiver that is not
			// registered throws IllegalArgumentException, so later broadcasts skip this block.
			if (fragment.downloading) {
				fragment.activity.unregisterReceiver(fragment.downloadCompleteReceiver);
				fragment.activity.unregisterReceiver(fragment.downloadClickReceiver);
				fragment.downloading = false;
			}
			
			// A missing id extra defaults to 0, which the check below skips.
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (downloadId > 0) {
				String local_filename = fragment.downloader.getLocalFilename(downloadId);
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				if (!Strings.isBlank(local_filename)) {
					// The extension is the text after the last dot, lower-cased, so "/x/app.APK"
					// gives "apk"; with no dot, lastIndexOf returns -1 and the whole path is
					// looked up.
					intent2.setDataAndType(Uri.parse("file://" + local_filename), MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(local_filename.substring(local_filename.lastIndexOf(".") + 1).toLowerCase(Config.locale)));
					fragment.activity.startActivityForResult(intent2, 1);
				}
			}

		}
	}

}
