/*
 * Keeps a per-member history of viewed products in an LruCache that is saved through ACache under
 * a key built from the member id. Each public method first calls load, which keeps the in-memory
 * cache while the member id is unchanged and reloads it from ACache otherwise. The methods that
 * change the history then call save, which writes the whole cache back.
 */
package com.peldara.dt.util;

import com.peldara.shop.MainApplication;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.model2.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品足迹工具类
 */
public final class FootprintStore {

	/**
	 * Loaded lazily from ACache on first use and then kept until the current member changes.
	 */
	private static LruCache<String, Product> store = null;

	/**
	 * ACache key the current store was loaded for.
	 */
	private static String storeKey = null;

	public static void clear() {
		load();
		store.evictAll();
		save();
	}

	public static void add(Product product) {
		load();
		// Keyed by the open item id, so adding the same product again replaces its entry.
		store.put(product.getOpenIid(), product);
		save();
	}

	/**
	 * Inserting each snapshot entry at index 0 puts the list in reverse of the snapshot's
	 * iteration order.
	 */
	public static List<Product> getAll() {
		load();
		List<Product> list = new ArrayList<Product>();
		Map<String, Product> map = store.snapshot();
		for (Map.Entry<String, Product> entry : map.entrySet()) {
			list.add(0, entry.getValue());
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private static LruCache<String, Product> load() {
		LoginInfo session = MainApplication.getInstance().getUserInfo();
		String key = String.format(Config.locale, "bc_zuji_%d", session.getMemberId());
		// A failed or empty read leaves store null, and the check below then replaces it with an
		// empty cache.
		if (null == store || !key.equals(storeKey)) {
			store = (LruCache<String, Product>) ACache.get(MainApplication.getInstance().getApplicationContext()).getObject(key);
			storeKey = key;
		}
		if (null == store) {
			store = new LruCache<String, Product>();
		}
		return store;
	}

	private static void save() {
		if (null != store) {
			LoginInfo session = MainApplication.getInstance().getUserInfo();
			String key = String.format(Config.locale, "bc_zuji_%d", session.getMemberId());
			ACache.get(MainApplication.getInstance().getApplicationContext()).put(key, store);
		}
	}

}
