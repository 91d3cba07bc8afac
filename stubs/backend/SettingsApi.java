/*
 * Stand-in backend (see Backend): the member's shop profile.
 */
package backend;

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
	}
}
