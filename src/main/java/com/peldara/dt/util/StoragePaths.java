/*
 * Builds directory path strings for app files, each ending in a separator: the app folder
 * "storefront" under external storage and an image folder inside it. ensureDir creates one
 * directory level on demand and returns its File.
 */
package com.peldara.dt.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StoragePaths {

	private Context context;
	private String externalDir;
	private String internalDir;

	public StoragePaths(Context context) {
		this.context = context;

		// Read once, so a storage root that changes later is not seen by this instance.
		externalDir = Environment.getExternalStorageDirectory().getPath()
				+ File.separator;

		internalDir = this.context.getFilesDir().getPath() + File.separator;
	}

	public static File ensureDir(String saveDirPath) {
		File saveDir = new File(saveDirPath);

		if (!saveDir.exists()) {
			// mkdir creates only the last path component and its result is ignored, so the
			// returned File may not exist when a parent is missing.
			saveDir.mkdir();
		}
		return saveDir;
	}

	public String getAppDir() {
		// For a root "<root>/" this gives "<root>/storefront/", and getImageDir gives
		// "<root>/storefront/image/".
		return externalDir + "storefront" + File.separator;
	}
	public String getImageDir() {
		return getAppDir() + "image" + File.separator;
	}
}
