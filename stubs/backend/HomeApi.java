/*
 * Stand-in backend (see Backend): the home tab's shop index (banners, specials and the first page of the recommended
 * products), the recommended products page by page, and the deals ("huodong") page by page.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
	/** The index answers the first page of the recommended products at the app's own page size. */
	static final int INDEX_PAGE_SIZE = 20;

	private HomeApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// Banners and specials of the home page, and the first page of the recommended products (signed as v2).
		b.member("/dt/shop/index2/v2", req -> {
			JSONObject home = s.seed.getJSONObject("home");
			JSONArray banners = new JSONArray();
			JSONArray seedBanners = home.getJSONArray("banners");
			for (int i = 0; i < seedBanners.length(); i++)
				banners.put(banner(b, s, seedBanners.getJSONObject(i)));
			JSONArray specials = new JSONArray();
			JSONArray seedSpecials = home.getJSONArray("specials");
			for (int i = 0; i < seedSpecials.length(); i++) {
				JSONObject z = new JSONObject(seedSpecials.getJSONObject(i).toString());
				specials.put(z.put("imgsrc", b.url(z.getString("imgsrc"))));
			}
			return Backend.ok().put("bannerArray", banners).put("zhuanquArray", specials)
					.put("itemArray", recommended(b, s, req.member, 1, INDEX_PAGE_SIZE));
		});

		// The recommended products, best sellers first, each marked when it is already in the member's shop.
		b.member("/dt/shop/recommend/item/list/v1", req -> Backend.ok().put("data",
				recommended(b, s, req.member, req.getInt("pageindex", 1), req.getInt("pagesize", INDEX_PAGE_SIZE))));

		// The deals, newest (the latest to start) first.
		b.member("/dt/shop/huodong/list/v2", req -> {
			List<JSONObject> deals = new ArrayList<JSONObject>();
			for (int i = 0; i < s.seed.getJSONArray("deals").length(); i++)
				deals.add(s.seed.getJSONArray("deals").getJSONObject(i));
			deals.sort(Comparator.comparing((JSONObject d) -> d.optString("hddate")).reversed());
			JSONArray data = new JSONArray();
			int size = Math.max(1, req.getInt("pagesize", INDEX_PAGE_SIZE));
			int from = (Math.max(1, req.getInt("pageindex", 1)) - 1) * size;
			for (int i = from; i < deals.size() && i < from + size; i++)
				data.put(deal(b, deals.get(i)));
			return Backend.ok().put("data", data);
		});
	}

	/** A banner as the app reads it; a deal banner ("dsh") carries the deal it names. */
	private static JSONObject banner(Backend b, Store s, JSONObject seed) throws JSONException {
		JSONObject banner = new JSONObject();
		for (String key : new String[] { "event", "url", "categoryid", "sortfield", "keyword", "advuid", "name", "fitversioncode2" })
			if (seed.has(key))
				banner.put(key, seed.get(key));
		banner.put("imgsrc", b.url(seed.getString("imgsrc")));
		if (seed.has("deal")) {
			JSONObject deal = findDeal(s, seed.getInt("deal"));
			banner.put("dId", String.valueOf(deal.getInt("id"))).put("dDate", deal.getString("hddate"))
					.put("dContent", deal.getString("content")).put("dImgurl", b.url(deal.getString("imageurl")))
					.put("dTitle2", deal.getString("title")).put("dSimgurl", b.url(deal.getString("shareimgurl")));
		}
		return banner;
	}

	private static JSONObject findDeal(Store s, int id) throws JSONException {
		JSONArray deals = s.seed.getJSONArray("deals");
		for (int i = 0; i < deals.length(); i++)
			if (deals.getJSONObject(i).getInt("id") == id)
				return deals.getJSONObject(i);
		throw new JSONException("no deal " + id);
	}

	private static JSONObject deal(Backend b, JSONObject seed) throws JSONException {
		JSONObject deal = new JSONObject(seed.toString());
		deal.put("imageurl", b.url(deal.getString("imageurl"))).put("shareimgurl", b.url(deal.getString("shareimgurl")));
		return deal;
	}

	/** One page of the catalogue by sales volume, each product with its flags and whether the member added it. */
	private static JSONArray recommended(Backend b, Store s, JSONObject member, int pageIndex, int pageSize)
			throws JSONException {
		JSONArray all = s.seed.getJSONArray("products");
		java.util.List<JSONObject> sorted = new java.util.ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).optInt("status", 1) == 1)
				sorted.add(all.getJSONObject(i));
		sorted.sort((x, y) -> Integer.compare(y.optInt("volume"), x.optInt("volume")));
		JSONArray shop = s.list(member, "shopitems");
		JSONArray page = new JSONArray();
		int size = Math.max(1, pageSize);
		int from = (Math.max(1, pageIndex) - 1) * size;
		for (int i = from; i < sorted.size() && i < from + size; i++) {
			JSONObject p = new JSONObject(sorted.get(i).toString());
			boolean added = false;
			for (int j = 0; j < shop.length(); j++)
				if (shop.getJSONObject(j).getString("itemid").equals(p.getString("itemid")))
					added = true;
			p.put("imageurl", b.url(p.getString("imageurl"))).put("added", String.valueOf(added));
			for (String flag : new String[] { "promise", "freightpayer", "cashondelivery" })
				p.put(flag, String.valueOf(p.optBoolean(flag)));
			page.put(p);
		}
		return page;
	}
}
