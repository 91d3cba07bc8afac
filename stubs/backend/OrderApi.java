/*
 * Stand-in backend (see Backend): the member's commission orders, the partner-platform catalogue and the member's
 * favourites from it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderApi {
	/** The status filter that lists every order. */
	static final int ALL = -99;
	/** Order states: 1 valid (commission confirmed), 2 pending, 3 invalid. */
	static final int VALID = 1, PENDING = 2, INVALID = 3;

	private OrderApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// The member's orders of one status (or all), newest first, a page at a time, with the commission of
		// yesterday's orders and of all orders.
		b.member("/dt/shop/order/cps/list/v1", req -> {
			int status = req.getInt("status", ALL);
			String yesterday = LocalDate.now().minusDays(1).toString();
			double yesterdayCom = 0, totalCom = 0;
			List<JSONObject> hits = new ArrayList<JSONObject>();
			for (JSONObject o : each(orders(s, req.member))) {
				double com = commission(o);
				totalCom += com;
				if (o.getString("ordertime").startsWith(yesterday))
					yesterdayCom += com;
				if (status == ALL || o.getInt("confirmstatus") == status)
					hits.add(o);
			}
			hits.sort(Comparator.comparing((JSONObject o) -> o.optString("ordertime")).reversed());
			return Backend.ok().put("data", new JSONArray(page(hits, req))).put("yestodaycom", money(yesterdayCom))
					.put("totalcom2", money(totalCom));
		});

		// A sale of a shop item, as the affiliate network reports it: a pending order for the member whose shop
		// holds the item, with the commission its rate gives.
		b.open("/dt/shop/order/cps/report/v1", req -> {
			JSONObject member = s.members.get(req.need("memberid", "No member given"));
			if (member == null)
				throw new Backend.Refused("No such member");
			String itemId = req.need("itemid", "No product given");
			JSONObject item = null;
			JSONArray items = s.list(member, "shopitems");
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).getString("itemid").equals(itemId))
					item = items.getJSONObject(i);
			if (item == null)
				throw new Backend.Refused("This product is not in the member's shop");
			int num = Math.max(1, req.getInt("ordernum", 1));
			double amount = Double.parseDouble(item.getString("price")) * num;
			JSONObject o = order(s, String.valueOf(s.newId()), PENDING, amount, item.getString("commissionrate"), Store.now());
			o.put("ordernum", num).put("productno", itemId).put("producttitle", item.getString("title"))
					.put("advertiseuid", item.getString("advuid")).put("advertisename", item.getString("advertisename"))
					.put("unionid", item.getString("advuid"));
			orders(s, member).put(o);
			return Backend.ok().put("orderno", o.getString("orderno"));
		});

		// The partner-platform catalogue: category, ad type and keyword filters, a sort, paging; the categories
		// and ad types on request; products the member keeps as favourites are marked collected.
		b.member("/dt/sys/item/bclist/v1", req -> {
			String category = req.get("categoryid");
			String adv = req.get("advuid");
			String keyword = req.get("keyword").trim().toLowerCase();
			JSONArray favs = s.list(req.member, "bcfavorites");
			List<JSONObject> hits = new ArrayList<JSONObject>();
			for (JSONObject p : each(s.seed.getJSONArray("bcitems"))) {
				if (!category.isEmpty() && !"0".equals(category) && !category.equals(p.getString("categoryid")))
					continue;
				if (!adv.isEmpty() && !adv.equals(p.getString("advuid")))
					continue;
				if (!keyword.isEmpty() && !p.getString("title").toLowerCase().contains(keyword))
					continue;
				hits.add(product(b, p).put("collected", String.valueOf(find(favs, p.getString("openiid")) >= 0)));
			}
			String sort = req.get("sortfield");
			if (sort.equals("commrate"))
				hits.sort(byNumber("commissionrate").reversed());
			else if (sort.equals("pricelh"))
				hits.sort(byNumber("price"));
			else if (sort.equals("rankse"))
				hits.sort(byNumber("rank").reversed());
			else if (sort.equals("saleda"))
				hits.sort(byNumber("volume").reversed());
			JSONObject answer = Backend.ok().put("data", new JSONArray(page(hits, req)));
			if ("true".equals(req.get("loadcategory")))
				answer.put("category", s.seed.getJSONArray("bccategories")).put("advarray", s.seed.getJSONArray("bcadvs"));
			return answer;
		});

		// Keeps a catalogue product among the member's favourites; one already there is refused.
		b.member("/dt/sys/item/addbccollect/v1", req -> {
			String openIid = req.need("openiid", "No product given");
			JSONArray favs = s.list(req.member, "bcfavorites");
			if (find(favs, openIid) >= 0)
				throw new Backend.Refused("This product is already in your favourites");
			JSONObject p = bcItem(s, openIid);
			if (p == null)
				throw new Backend.Refused("No such product");
			favs.put(new JSONObject(p.toString()).put("collectid", s.newId()).put("collecttime", Store.now()));
			return Backend.ok();
		});

		// The member's favourites, a page at a time: newest kept first, or by sales, commission rate or price.
		b.member("/dt/sys/item/bccollectlist/v1", req -> {
			List<JSONObject> hits = new ArrayList<JSONObject>();
			for (JSONObject f : each(s.list(req.member, "bcfavorites")))
				hits.add(f);
			String sort = req.get("sortfield");
			if (sort.equals("volume"))
				hits.sort(byNumber("volume").reversed());
			else if (sort.equals("commrate"))
				hits.sort(byNumber("commissionrate").reversed());
			else if (sort.equals("priceasc"))
				hits.sort(byNumber("price"));
			else if (sort.equals("pricedesc"))
				hits.sort(byNumber("price").reversed());
			else
				hits.sort(byNumber("collectid").reversed());
			JSONArray data = new JSONArray();
			for (JSONObject f : page(hits, req))
				data.put(product(b, f).put("collected", "true"));
			return Backend.ok().put("data", data);
		});

		// Drops a product from the member's favourites.
		b.member("/dt/sys/item/cancelbccollect/v1", req -> {
			JSONArray favs = s.list(req.member, "bcfavorites");
			int i = find(favs, req.need("openiid", "No product given"));
			if (i < 0)
				throw new Backend.Refused("This product is not in your favourites");
			favs.remove(i);
			return Backend.ok();
		});
	}

	/** The member's orders, seeded on first use from the seed's cpsorders (ordertime = daysago days back). */
	static JSONArray orders(Store s, JSONObject member) throws JSONException {
		if (!member.has("cpsorders")) {
			JSONArray orders = s.list(member, "cpsorders");
			for (JSONObject seed : each(s.seed.getJSONArray("cpsorders"))) {
				if (!seed.getString("memberid").equals(member.getString("memberid")))
					continue;
				String time = LocalDate.now().minusDays(seed.getInt("daysago")) + " 00:00:00";
				JSONObject o = order(s, seed.getString("orderno"), seed.getInt("confirmstatus"),
						seed.getDouble("orderamount"), seed.getString("commissionrate"), time).put("uuid", seed.getLong("uuid"));
				for (String key : new String[] { "productno", "producttitle", "advertiseuid", "advertisename", "unionid" })
					o.put(key, seed.getString(key));
				orders.put(o);
			}
		}
		return s.list(member, "cpsorders");
	}

	/** An order with its amounts and commission: a valid order's is confirmed, an invalid one earns nothing. */
	private static JSONObject order(Store s, String orderNo, int status, double amount, String rate, String time)
			throws JSONException {
		double com = Math.round(amount * Double.parseDouble(rate)) / 100.0;
		JSONObject o = new JSONObject().put("uuid", s.newId()).put("orderno", orderNo).put("confirmstatus", status)
				.put("ordertime", time).put("createtime", time).put("orderamount", money(amount)).put("ordernum", 1)
				.put("commissionrate", rate).put("expcom", money(com)).put("daystr", time.substring(0, 10))
				.put("monstr", time.substring(0, 7));
		if (status == VALID)
			o.put("efforderamount", money(amount)).put("effordernum", 1).put("cfmcom", money(com)).put("confirmtime", time);
		else
			o.put("cfmcom", "0.00");
		return o;
	}

	/** What an order earns: the confirmed commission of a valid order, the expected one of a pending order. */
	static double commission(JSONObject o) throws JSONException {
		int status = o.getInt("confirmstatus");
		if (status == VALID)
			return o.getDouble("cfmcom");
		return status == INVALID ? 0 : o.getDouble("expcom");
	}

	private static JSONObject bcItem(Store s, String openIid) throws JSONException {
		for (JSONObject p : each(s.seed.getJSONArray("bcitems")))
			if (p.getString("openiid").equals(openIid))
				return p;
		return null;
	}

	/** A copy of a catalogue product for the app, its picture as a served URL. */
	private static JSONObject product(Backend b, JSONObject p) throws JSONException {
		JSONObject copy = new JSONObject(p.toString());
		copy.put("picurl", b.url(p.getString("picurl")));
		return copy;
	}

	private static int find(JSONArray favs, String openIid) throws JSONException {
		for (int i = 0; i < favs.length(); i++)
			if (favs.getJSONObject(i).getString("openiid").equals(openIid))
				return i;
		return -1;
	}

	private static List<JSONObject> page(List<JSONObject> all, Backend.Request req) {
		int size = Math.max(1, req.getInt("pagesize", 20));
		int from = (Math.max(1, req.getInt("pageindex", 1)) - 1) * size;
		return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
	}

	private static List<JSONObject> each(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	private static Comparator<JSONObject> byNumber(String key) {
		return Comparator.comparingDouble((JSONObject o) -> o.optDouble(key, 0));
	}

	private static String money(double v) {
		return String.format(java.util.Locale.US, "%.2f", v);
	}
}
