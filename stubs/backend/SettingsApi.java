/*
 * Stand-in backend (see Backend): the member's shop profile.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class SettingsApi {
	private SettingsApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// Shop name (required), slogan, WeChat and QQ; a field not sent keeps its value.
		b.member("/dt/profile/modify/v1", req -> {
			String name = req.need("shopname", "The shop name can't be empty");
			JSONObject m = req.member;
			m.put("shopname", name);
			for (String key : new String[] { "slogan", "weixin", "customqq" })
				if (req.params.containsKey(key))
					m.put(key, req.get(key));
			return s.loginJson(m, b);
		});

		// A cropped picture (multipart "file") becomes the avatar or the shop cover; the answer is
		// the URL the server serves it at. These two answer a refusal under "message".
		b.member("/dt/avatar/upload/v1", req -> upload(b, req, "avatar"));
		b.member("/dt/bg/upload/v1", req -> upload(b, req, "bgurl"));

		// The system backgrounds (seed "backgrounds") as URLs.
		b.member("/dt/bg/list/v1", req -> {
			JSONArray urls = new JSONArray();
			JSONArray all = s.seed.getJSONArray("backgrounds");
			for (int i = 0; i < all.length(); i++)
				urls.put(b.url(all.getString(i)));
			return Backend.ok().put("data", urls);
		});

		// One of the system backgrounds, by its URL, becomes the member's background.
		b.member("/dt/bg/modify/v1", req -> {
			String url = req.need("bgurl", "Please choose a background");
			JSONArray all = s.seed.getJSONArray("backgrounds");
			for (int i = 0; i < all.length(); i++)
				if (b.url(all.getString(i)).equals(url)) {
					req.member.put("bgurl", all.getString(i));
					return Backend.ok();
				}
			throw new Backend.Refused("No such background");
		});
	}

	private static JSONObject upload(Backend b, Backend.Request req, String field) throws Exception {
		byte[] bytes = req.files.get("file");
		if (bytes == null || bytes.length == 0)
			return new JSONObject().put("success", false).put("message", "No picture received");
		String path = "/files/" + field + req.member.getString("memberid") + "-" + b.store.newId() + ".jpg";
		b.store.files.put(path, bytes);
		req.member.put(field, path);
		return Backend.ok().put(field, b.url(path));
	}
}
