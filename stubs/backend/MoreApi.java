/*
 * Stand-in backend (see Backend): campaigns with their products, and the push client id of a member.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class MoreApi {
	private MoreApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// Every campaign the server holds, without its products.
		b.member("/dt/campaign/list/v1", req -> {
			JSONArray list = new JSONArray();
			JSONArray all = s.seed.getJSONArray("campaigns");
			for (int i = 0; i < all.length(); i++)
				list.put(campaign(b, all.getJSONObject(i)));
			return Backend.ok().put("advArray", list);
		});

		// One campaign and a page of its products, each marked added when it is in the member's shop.
		b.member("/dt/campaign/detail/v1", req -> {
			String advuid = req.need("advuid", "No campaign given");
			JSONObject c = null;
			JSONArray all = s.seed.getJSONArray("campaigns");
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).getString("advuid").equals(advuid))
					c = all.getJSONObject(i);
			if (c == null)
				throw new Backend.Refused("No such campaign");
			int page = Math.max(1, req.getInt("pageindex", 1));
			int size = Math.max(1, req.getInt("pagesize", 20));
			JSONArray ids = c.getJSONArray("itemids");
			JSONArray shop = s.list(req.member, "shopitems");
			JSONArray data = new JSONArray();
			for (int i = (page - 1) * size; i < ids.length() && i < page * size; i++) {
				JSONObject p = new JSONObject(s.product(ids.getString(i)).toString());
				p.put("imageurl", b.url(p.getString("imageurl")));
				for (String flag : new String[] { "promise", "freightpayer", "cashondelivery" })
					p.put(flag, String.valueOf(p.optBoolean(flag)));
				boolean added = false;
				for (int j = 0; j < shop.length(); j++)
					added |= shop.getJSONObject(j).getString("itemid").equals(p.getString("itemid"));
				data.put(p.put("added", String.valueOf(added)));
			}
			return Backend.ok().put("advObject", campaign(b, c)).put("data", data);
		});

		// The push client id of the member's device.
		b.member("/dt/getui/v1", req -> {
			req.member.put("clientid", req.need("clientid", "No client id given"));
			return Backend.ok();
		});
	}

	private static JSONObject campaign(Backend b, JSONObject c) throws Exception {
		JSONObject o = new JSONObject();
		for (String key : new String[] { "advuid", "title", "price", "description", "date", "status", "url" })
			o.put(key, c.getString(key));
		return o.put("imgurl", b.url(c.getString("imgurl")));
	}
}
