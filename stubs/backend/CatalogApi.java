/*
 * Stand-in backend (see Backend): the product catalogue (seed "products", "categories", "advs" and "sysindexbanners"),
 * filtered, sorted and paged, each product marked "added" when it is in the member's shop.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class CatalogApi {
	private CatalogApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// A page of the catalogue by source, category and keyword in the asked order; with loadcategory, the sources
		// (advarray) and categories too.
		b.member("/dt/sys/item/list/v1", req -> list(b, req));

		// The search screen's start: the same answer, which it asks for the sources alone.
		b.member("/dt/sys/item/search/bcindex/v1", req -> list(b, req));

		// The two-level index: banners and the categories with a picture each.
		b.member("/dt/sys/item/index/v1", req -> {
			JSONArray banners = new JSONArray();
			JSONArray seeded = s.seed.getJSONArray("sysindexbanners");
			for (int i = 0; i < seeded.length(); i++) {
				JSONObject banner = new JSONObject(seeded.getJSONObject(i).toString());
				banners.put(banner.put("imgsrc", b.url(banner.getString("imgsrc"))));
			}
			JSONArray categories = new JSONArray();
			JSONArray all = s.seed.getJSONArray("categories");
			for (int i = 0; i < all.length(); i++) {
				JSONObject c = all.getJSONObject(i);
				categories.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name"))
						.put("imgsrc", b.url("/files/category" + c.getString("id") + ".png")));
			}
			return Backend.ok().put("bannerArray", banners).put("categoryArray", categories);
		});
	}

	private static JSONObject list(Backend b, Backend.Request req) throws JSONException {
		Store s = b.store;
		String adv = req.get("advuid");
		String category = req.get("categoryid");
		String keyword = req.get("keyword").trim().toLowerCase(Locale.ROOT);
		// A source the server doesn't know (or none) leaves the sources unfiltered; category "0" (or none) means all.
		boolean knownAdv = false;
		JSONArray advs = s.seed.getJSONArray("advs");
		for (int i = 0; i < advs.length(); i++)
			if (advs.getJSONObject(i).getString("id").equals(adv))
				knownAdv = true;
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = s.seed.getJSONArray("products");
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			if (knownAdv && !p.getString("advuid").equals(adv))
				continue;
			if (!category.isEmpty() && !category.equals("0") && !p.getString("categoryid").equals(category))
				continue;
			if (!keyword.isEmpty() && !p.getString("title").toLowerCase(Locale.ROOT).contains(keyword))
				continue;
			found.add(p);
		}
		Comparator<JSONObject> order = order(req.get("sortfield"));
		if (order != null)
			found.sort(order);

		JSONArray shop = s.list(req.member, "shopitems");
		int size = Math.max(1, req.getInt("pagesize", 20));
		int from = (Math.max(1, req.getInt("pageindex", 1)) - 1) * size;
		JSONArray page = new JSONArray();
		for (int i = from; i < found.size() && i < from + size; i++) {
			JSONObject p = new JSONObject(found.get(i).toString());
			boolean added = false;
			for (int j = 0; j < shop.length(); j++)
				if (shop.getJSONObject(j).getString("itemid").equals(p.getString("itemid")))
					added = true;
			p.put("imageurl", b.url(p.getString("imageurl"))).put("added", String.valueOf(added));
			for (String flag : new String[] { "promise", "freightpayer", "cashondelivery" })
				p.put(flag, String.valueOf(p.optBoolean(flag)));
			page.put(p);
		}
		JSONObject answer = Backend.ok().put("data", page);
		if ("true".equals(req.get("loadcategory"))) {
			JSONArray advarray = new JSONArray();
			for (int i = 0; i < advs.length(); i++)
				advarray.put(new JSONObject().put("id", advs.getJSONObject(i).getString("id"))
						.put("name", advs.getJSONObject(i).getString("name")));
			JSONArray categories = new JSONArray();
			JSONArray seeded = s.seed.getJSONArray("categories");
			for (int i = 0; i < seeded.length(); i++)
				categories.put(new JSONObject().put("id", seeded.getJSONObject(i).getString("id"))
						.put("name", seeded.getJSONObject(i).getString("name")).put("hot", seeded.getJSONObject(i).getInt("hot") != 0));
			answer.put("advarray", advarray).put("category", categories);
		}
		return answer;
	}

	/** The order of a sortfield; "default" (or one the server doesn't know) keeps the catalogue's own order. */
	private static Comparator<JSONObject> order(String sortField) {
		switch (sortField) {
		case "new":
			return Comparator.comparing((JSONObject p) -> p.optString("createtime")).reversed();
		case "volume":
			return Comparator.comparingDouble((JSONObject p) -> p.optDouble("volume")).reversed();
		case "commrate":
			return Comparator.comparingDouble((JSONObject p) -> p.optDouble("commissionrate")).reversed();
		case "pricedesc":
			return Comparator.comparingDouble((JSONObject p) -> p.optDouble("price")).reversed();
		case "priceasc":
			return Comparator.comparingDouble((JSONObject p) -> p.optDouble("price"));
		default:
			return null;
		}
	}
}
