/*
 * Stores Serializable values as files in a per-process "ACache" folder under the app cache
 * directory, while FileCache tracks each file's timestamp, the total bytes and the file count. put
 * serializes a value and writes it to the file named by the key's hash, then deletes the oldest
 * files until the byte limit holds. getObject reads the file back through readBytes, which
 * refreshes the file's timestamp and deletes it if an optional expiry header says it has lapsed.
 */
package com.peldara.dt.util;

import android.content.Context;
import android.os.Process;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理类
 * 
 */
public final class ACache {

	/**
	 * One instance per cache directory plus process id, so each process keeps its own FileCache
	 * counters.
	 */
	private static Map<String, ACache> instances = new HashMap<String, ACache>();

	/**
	 * Returns the shared instance for this context's cache folder, and creates the folder and its
	 * FileCache on the first call.
	 */
	public static ACache get(Context context) {
		File f = new File(context.getCacheDir(), "ACache");
		ACache mk = instances.get(f.getAbsoluteFile() + pidSuffix());
		if (mk == null) {
			mk = new ACache(f);
			instances.put(f.getAbsolutePath() + pidSuffix(), mk);
		}
		return mk;
	}

	private static String pidSuffix() {
		return "_" + Process.myPid();
	}

	private FileCache storage;

	/**
	 * Throws RuntimeException when the directory is missing and cannot be created.
	 */
	private ACache(File path) {
		if (!path.exists() && !path.mkdirs()) {
			throw new RuntimeException("can't make dirs in " + path.getAbsolutePath());
		} else {
			storage = new FileCache(this, path);
		}
	}

	/**
	 * Returns the stored bytes for key, or null when the file is missing, unreadable or expired;
	 * touchFile resets the file's eviction age to now even on a read.
	 */
	private byte[] readBytes(String key) {
		byte[] bytes = null;
		RandomAccessFile raf = null;
		boolean removeTrash = false;
		try {
			File file = this.storage.touchFile(key);
			if (!file.exists()) {
				return bytes;
			}
			raf = new RandomAccessFile(file, "r");

			byte[] buffer = new byte[(int) raf.length()];
			raf.read(buffer);
			String[] info = null;
			// Header layout: bytes 0-12 hold the save time in millis, byte 13 is '-', then the
			// lifetime in seconds runs up to the first space, and the data follows that space.
			if (CacheFormat.hasHeader(buffer)) {
				info = new String[] {
						new String(CacheFormat.copyRange(buffer, 0, 13)),
						new String(CacheFormat.copyRange(buffer, 14,
								CacheFormat.indexOfSpace(buffer))) };
			}
			/**
			 * get data then check for deadline
			 * **/
			if (info != null && info.length == 2) {
				String savedMillis = info[0];
				// Strips leading zeros from the saved millis before parsing.
				while (savedMillis.startsWith("0")) {
					savedMillis = savedMillis.substring(1,
							savedMillis.length());
				}
				long valueStartAtMillis = Long.valueOf(savedMillis);
				long valueDurationInMillseconds = Long.valueOf(info[1]);
				long now = System.currentTimeMillis();
				// Example: an entry saved at 1,000,000 ms with a lifetime of 60 s expires once now
				// exceeds 1,060,000.
				if (now > valueStartAtMillis
						+ valueDurationInMillseconds * 1000) {
					removeTrash = true;
				}
			}

			// With a header, the payload starts one byte past the first space; without one, the
			// whole file is the payload.
			if (!removeTrash) {
				/**
				 * have not passed deadline
				 * */
				bytes = CacheFormat.hasHeader(buffer) ? CacheFormat.copyRange(buffer,
						1 + CacheFormat.indexOfSpace(buffer), buffer.length) : buffer;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// expired entries are removed from disk
		if (removeTrash) {
			// Counters are adjusted only when the delete succeeds, so totalSize and fileCount stay
			// matched to disk.
			File trash = storage.touchFile(key);
			long trashSize = trash.length();
			if (trash.delete()) {
				storage.totalSize.addAndGet(-trashSize);
				storage.fileCount.addAndGet(-1);
				storage.sizes.remove(trash);
			}
		}

		return bytes;
	}

	/**
	 * 读取缓存对象
	 */
	public final Object getObject(String key) {
		// Deserializes the bytes from readBytes; returns null when no bytes are found or
		// deserialization throws.
		Object object = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		byte[] data = readBytes(key);
		if (data != null) {
			try {
				bais = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bais);
				object = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bais != null) {
					try {
						bais.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return object;
	}

	/**
	 * 保存 对象
	 */
	public final void put(String key, Serializable value) {
		// Writes the value as plain Java serialization with no expiry header, so readBytes never
		// expires it; the counters are updated in finally even when the write fails partway.
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		File file = null;
		long oldSize = -1;
		try {
			// create buffer
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			byte[] buffer = baos.toByteArray();
			// save
			file = storage.fileFor(key);
			// -1 marks a new key; otherwise the old size is subtracted below so that a replaced
			// value is not counted twice.
			oldSize = file.exists() ? file.length() : -1;
			fos = new FileOutputStream(file);
			fos.write(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (file != null) {
				FileCache fileCache = storage;
				if (oldSize >= 0) {
					fileCache.fileCount.addAndGet(-1);
					fileCache.totalSize.addAndGet(-oldSize);
					fileCache.sizes.remove(file);
				}
				int curCacheCount = fileCache.fileCount.get();
				// remove the oldest item while cache is full
				while (curCacheCount + 1 > fileCache.countLimit) {
					long freedSize = fileCache.evictOldest();
					fileCache.totalSize.addAndGet(-freedSize);
					curCacheCount = fileCache.fileCount.addAndGet(-1);
				}
				fileCache.fileCount.addAndGet(1);
				long valueSize = file.length();
				// remove the oldest items while no enough room
				long curCacheSize = fileCache.totalSize.get();
				// Example: a total of 49,990,000 bytes plus a 20,000-byte value exceeds the
				// 50,000,000 limit, so the oldest files are deleted until the value fits.
				while (curCacheSize + valueSize > fileCache.sizeLimit) {
					long freedSize = fileCache.evictOldest();
					curCacheSize = fileCache.totalSize.addAndGet(-freedSize);
				}
				fileCache.totalSize.addAndGet(valueSize);
				// update timestamp of this item
				Long currentTime = System.currentTimeMillis();
				// The fresh timestamp makes this file the youngest, so evictOldest reaches it
				// last.
				file.setLastModified(currentTime);
				fileCache.sizes.put(file, currentTime);
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
