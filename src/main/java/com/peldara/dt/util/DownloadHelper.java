/*
 * Wraps the system DownloadManager. enqueue builds a request that saves a URL under a subfolder of
 * the public Downloads directory and returns the download id. getLocalFilename later reads that
 * id's local filename column through queryColumn.
 */
package com.peldara.dt.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 下载管理类，用于给页面提供下载管理
 */
public final class DownloadHelper {
	
	public static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");
	private static boolean reflectionChecked = false;
	private static boolean reflectionFailed = false;
	private static Method stateMethod = null;
	private static Method pauseMethod = null;

	private DownloadManager downloadManager;

	/**
	 * The manager is fetched only on API 9 and later; below that it stays null.
	 */
	public DownloadHelper(Activity context) {
		if (Build.VERSION.SDK_INT >= 9) {
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		}
	}

	/**
	 * Returns the column's string from the first row matching downloadId, or null when no row
	 * matches or the API level is below 9; the cursor is closed in every case.
	 */
	private String queryColumn(long downloadId, String column) {
		String result = null;
		if (Build.VERSION.SDK_INT >= 9) {
			DownloadManager.Query query = new DownloadManager.Query()
					.setFilterById(downloadId);
			Cursor cursor = null;
			try {
				cursor = downloadManager.query(query);
				if (cursor != null && cursor.moveToFirst()) {
					result = cursor.getString(cursor.getColumnIndex(column));
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return result;
	}

	public final long enqueue(String uri, String title, String description, String type, String filename) {
        Uri url = Uri.parse(uri);
		DownloadManager.Request request = new DownloadManager.Request(url);
        // Allows Wi-Fi or mobile networks, but not downloads while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Infers the MIME type from the URL's extension; an unknown extension gives a null type.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri);
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
        request.setMimeType(mimeType);
        // type names a folder under the public Downloads directory (Android 10 and later take only standard directories).
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, type + File.separator + filename);
        request.setTitle(title);
        request.setDescription(description);
        request.setVisibleInDownloadsUi(true);
        // The returned id is the one getLocalFilename expects.
        return downloadManager.enqueue(request);
	}

	public final String getLocalFilename(long downloadId) {
		return queryColumn(downloadId, DownloadManager.COLUMN_LOCAL_FILENAME);
	}

}
