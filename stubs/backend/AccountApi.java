/*
 * Stand-in backend (see Backend): start, sign-in and profile endpoints.
 */
package backend;

import org.json.JSONObject;

final class AccountApi {
	private AccountApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// The splash picture of the day.
		b.open("/dt/ydimg/v1", req -> Backend.ok().put("imgurl", b.url(s.seed.getString("splash"))));

		// Account (mobile or user id) and password.
		b.open("/dt/login/v1", req -> {
			String user = req.need("username", "Please enter your account");
			String pwd = req.need("userpwd", "Please enter your password");
			JSONObject m = s.memberByMobile(user);
			if (m == null || !pwd.equals(m.getString("password")))
				throw new Backend.Refused("Wrong account or password");
			return s.loginJson(m, b);
		});

		// The newest version the server holds.
		b.open("/dt/checkupdate/v1", req -> {
			JSONObject u = s.seed.getJSONObject("update");
			return Backend.ok().put("version", String.valueOf(u.getInt("version")))
					.put("forceupdate", String.valueOf(u.getInt("forceupdate")))
					.put("updateurl", b.url(u.getString("updateurl"))).put("changelog", u.getString("changelog"));
		});

		b.member("/dt/profile/get/v1", req -> s.loginJson(req.member, b));
	}
}
