/*
 * Stand-in backend (see Backend): the member's shop items and shares.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopApi {
	/** The red-packet rule: the first share of each day earns this amount, credited to the member's income. */
	static final double DAILY_SHARE_RED_PACKET = 1.88;

	private ShopApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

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
}
