package com.peldara.dt.util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache<K, V> implements Serializable {
	private final LinkedHashMap<K, V> map;

	/** Number of entries in this cache. */
	private int size;

	private int maxSize = 50;

	private int putCount;
	private int evictionCount;
	private int hitCount;
	private int missCount;

	public LruCache() {
		this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
	}


	/**
	 * Removes the least recently used entries until the size is at most
	 * {@code maxSize}.
	 */
	private void trimToSize(int maxSize) {
		while (true) {
			K key;
			V value;
			synchronized (this) {
				if (size < 0 || (map.isEmpty() && size != 0)) {
					throw new IllegalStateException(getClass().getName()
							+ ".sizeOf() is reporting inconsistent results!");
				}

				if (size <= maxSize || map.isEmpty()) {
					break;
				}

				Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
				key = toEvict.getKey();
				value = toEvict.getValue();
				map.remove(key);
				size--;
				evictionCount++;
			}
		}
	}

	/**
	 * Caches {@code value} for {@code key} and evicts the least recently used
	 * entries beyond the maximum size.
	 * 
	 * @return the previous value mapped by {@code key}.
	 */
	public final V put(K key, V value) {
		if (key == null || value == null) {
			throw new NullPointerException("key == null || value == null");
		}

		V previous;
		synchronized (this) {
			putCount++;
			size++;
			previous = map.put(key, value);
			if (previous != null) {
				size--;
			}
		}

		trimToSize(maxSize);
		return previous;
	}

	/**
	 * Clear the cache.
	 */
	public final void evictAll() {
		trimToSize(-1); // -1 evicts every entry
	}

	/**
	 * Returns a copy of the current contents of the cache, ordered from least
	 * recently to most recently used.
	 */
	public synchronized final Map<K, V> snapshot() {
		return new LinkedHashMap<K, V>(map);
	}

	@Override
	public synchronized final String toString() {
		int accesses = hitCount + missCount;
		int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
		return String.format(
				"LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize,
				hitCount, missCount, hitPercent);
	}
}
