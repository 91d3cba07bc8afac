/*
 * Holds the bookkeeping that ACache shares for one cache directory: a synchronized map from each
 * file to its last-access time, a running byte total and a file count, with limits of 50,000,000
 * bytes and Integer.MAX_VALUE files. The constructor starts a CacheCleaner thread that fills these
 * values from disk.
 */
package com.peldara.dt.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FileCache {
	
	final ACache owner;
	final long sizeLimit;
	final int countLimit;
	final Map<File, Long> sizes;
	final AtomicLong totalSize;
	final AtomicInteger fileCount;
	protected File cacheDir;
	
	FileCache(ACache owner, File cacheDir) {
		this.owner = owner;
		this.sizes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.cacheDir = cacheDir;
		this.sizeLimit = 50000000;
		this.countLimit = Integer.MAX_VALUE;
		this.totalSize = new AtomicLong();
		this.fileCount = new AtomicInteger();
		new Thread(new CacheCleaner(this)).start();
	}
	
	/**
	 * Scans for the smallest timestamp while holding the map's lock, deletes that file and returns
	 * its length; returns 0 when nothing is tracked.
	 */
	final long evictOldest() {
		long freedSize = 0L;
		if (sizes.isEmpty())
			return freedSize;
		Set<Entry<File, Long>> entries = sizes.entrySet();
		File eldest = null;
		synchronized (sizes) {
			Long age = null;
			for (Entry<File, Long> entry : entries) {
				if (eldest == null) {
					eldest = entry.getKey();
					age = entry.getValue();
				} else {
					Long tempAge = entry.getValue();
					if (tempAge < age) {
						age = tempAge;
						eldest = entry.getKey();
					}
				}
			}
		}
		freedSize = eldest.length();
		if (eldest.delete())
			sizes.remove(eldest);
		return freedSize;
	}
	
	/**
	 * Works like fileFor but also stamps the file and its map entry with the current time, marking
	 * it as recently used.
	 */
	final File touchFile(String key) {
		File file = fileFor(key);
		Long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		sizes.put(file, currentTime);
		return file;
	}
	
	/**
	 * Names each file by the key's String.hashCode, so keys with equal hashes share one file.
	 */
	final File fileFor(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

}
