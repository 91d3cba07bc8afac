/*
 * Background task started by FileCache that scans the cache directory once, records each file's
 * last-modified time for eviction, and sets the total size and file count.
 */
package com.peldara.dt.util;

import java.io.File;

final class CacheCleaner implements Runnable {
	
	final FileCache cache;
	
	CacheCleaner(FileCache cache) {
		this.cache = cache;
	}

	@Override
	public final void run() {
		File[] files = cache.cacheDir.listFiles();
		// listFiles gives null when the directory cannot be read, which leaves the counters at
		// zero.
		if (files == null)
			return;
		long totalSize = 0L;
		int totalCount = 0;
		for (File file : files) {
			totalSize += file.length();
			totalCount++;
			cache.sizes.put(file, file.lastModified());
		}
		cache.totalSize.set(totalSize);
		cache.fileCount.set(totalCount);
	}

}
