/*
 * Stand-in backend (see Backend): the member's shop items and shares, and the passphrase red packets.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class ShopApi {
	/** The red-packet rule: the first share of each day earns this amount, credited to the member's income. */
	static final double DAILY_SHARE_RED_PACKET = 1.88;

	private ShopApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		seedShopItems(s);

		// One page of the member's shop items: titles holding the keyword, newest first or by price.
		b.member("/dt/shop/item/list/v1", req -> {
			String keyword = req.get("keyword").trim().toLowerCase();
			final String sort = req.get("sortfield");
			JSONArray items = s.list(req.member, "shopitems");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (int i = items.length() - 1; i >= 0; i--)
				if (items.getJSONObject(i).getString("title").toLowerCase().contains(keyword))
					found.add(items.getJSONObject(i));
			Collections.sort(found, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject x, JSONObject y) {
					if ("pricedesc".equals(sort))
						return Double.compare(y.optDouble("price"), x.optDouble("price"));
					if ("priceasc".equals(sort))
						return Double.compare(x.optDouble("price"), y.optDouble("price"));
					return y.optString("addtime").compareTo(x.optString("addtime"));
				}
			});
			JSONArray data = new JSONArray();
			for (JSONObject item : page(found, req))
				data.put(new JSONObject(item.toString()).put("imageurl", b.url(item.getString("imageurl"))));
			return Backend.ok().put("data", data).put("total", String.valueOf(found.size()));
		});

		// A new title (and description, when one is given) for an item of the member's shop.
		b.member("/dt/shop/item/modify/v1", req -> {
			JSONObject item = shopItem(s, req);
			item.put("title", req.need("title", "The title can't be empty"));
			if (!req.get("description").trim().isEmpty())
				item.put("description", req.get("description").trim());
			return Backend.ok();
		});

		// Takes an item out of the member's shop.
		b.member("/dt/shop/item/delete/v1", req -> {
			JSONObject item = shopItem(s, req);
			JSONArray items = s.list(req.member, "shopitems");
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i) == item)
					items.remove(i);
			return Backend.ok();
		});

		// One page of the member's shares, newest first; item ids that are not numbers (the app, the shop) are left out.
		b.member("/dt/share/item/hislist/v1", req -> {
			JSONArray shares = s.list(req.member, "shares");
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (int i = shares.length() - 1; i >= 0; i--)
				all.add(shares.getJSONObject(i));
			JSONArray data = new JSONArray();
			for (JSONObject share : page(all, req)) {
				JSONObject row = new JSONObject(share.toString()).put("imgsrc", b.url(share.getString("imgsrc")));
				row.remove("itemid");
				if (share.getString("itemid").matches("[0-9]+"))
					row.put("itemid", Long.parseLong(share.getString("itemid")));
				data.put(row);
			}
			return Backend.ok().put("data", data);
		});

		// A passphrase red packet: each passphrase the seed holds pays its amount once per member.
		b.member("/dt/hongbao/kouling/v1", req -> {
			String kouling = req.need("kouling", "Please enter the passphrase");
			JSONArray known = s.seed.getJSONArray("koulings");
			for (int i = 0; i < known.length(); i++) {
				JSONObject k = known.getJSONObject(i);
				if (!k.getString("kouling").equalsIgnoreCase(kouling))
					continue;
				JSONArray redeemed = s.list(req.member, "koulings");
				for (int j = 0; j < redeemed.length(); j++)
					if (redeemed.getString(j).equalsIgnoreCase(kouling))
						throw new Backend.Refused("You have already redeemed this passphrase");
				redeemed.put(k.getString("kouling"));
				s.credit(req.member, k.getDouble("amount"), "hongbao", "Passphrase red packet");
				return Backend.ok().put("hashb", true).put("hbamount", k.getString("amount"));
			}
			throw new Backend.Refused("This passphrase is not valid");
		});

		// Adds a catalogue product to the member's shop; a product already there is refused.
		b.member("/dt/shop/item/add/v1", req -> {
			String itemId = req.need("itemid", "No product given");
			JSONObject product = s.product(itemId);
			if (product == null)
				throw new Backend.Refused("No such product");
			JSONArray items = s.list(req.member, "shopitems");
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).getString("itemid").equals(itemId))
					throw new Backend.Refused("This product is already in your shop");
			JSONObject item = new JSONObject(product.toString()).put("addtime", Store.now());
			items.put(item);
			return Backend.ok();
		});

		// Records a share with its channel and time; the first share of the day earns a red packet.
		b.member("/dt/share/item/add2/v1", req -> {
			String to = req.need("shareto", "No channel given");
			String today = Store.now().substring(0, 10);
			JSONArray shares = s.list(req.member, "shares");
			boolean first = true;
			for (int i = 0; i < shares.length(); i++)
				if (shares.getJSONObject(i).getString("sharetime").startsWith(today))
					first = false;
			shares.put(new JSONObject().put("uuid", String.valueOf(s.newId())).put("itemid", req.get("itemid"))
					.put("title", req.get("title")).put("imgsrc", req.get("imgurl")).put("shareto", to)
					.put("sharetime", Store.now()));
			JSONObject answer = Backend.ok().put("hashb", first);
			if (first) {
				s.credit(req.member, DAILY_SHARE_RED_PACKET, "hongbao", "Red packet for sharing");
				answer.put("hbamount", String.valueOf(DAILY_SHARE_RED_PACKET));
			}
			return answer;
		});
	}

	/** The seed's shop items: per member id, the catalogue products in the shop and when each was added. */
	private static void seedShopItems(Store s) {
		try {
			JSONObject seeded = s.seed.optJSONObject("shopitems");
			for (Iterator<String> ids = seeded == null ? Collections.<String>emptyIterator() : seeded.keys(); ids.hasNext();) {
				String memberId = ids.next();
				JSONArray rows = seeded.getJSONArray(memberId);
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					JSONObject item = new JSONObject(s.product(row.getString("itemid")).toString());
					s.list(s.members.get(memberId), "shopitems").put(item.put("addtime", row.getString("addtime")));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad shopitems in the seed", e);
		}
	}

	/** The member's shop item that the request's itemid names. */
	private static JSONObject shopItem(Store s, Backend.Request req) throws Exception {
		String itemId = req.need("itemid", "No product given");
		JSONArray items = s.list(req.member, "shopitems");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("itemid").equals(itemId))
				return items.getJSONObject(i);
		throw new Backend.Refused("This product is not in your shop");
	}

	/** The rows of the page that pageindex (from 1) and pagesize ask for. */
	private static List<JSONObject> page(List<JSONObject> rows, Backend.Request req) {
		int size = Math.max(1, req.getInt("pagesize", 20));
		int from = Math.max(0, (req.getInt("pageindex", 1) - 1) * size);
		return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
	}
}
