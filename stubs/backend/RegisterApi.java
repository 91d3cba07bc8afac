/*
 * Stand-in backend (see Backend): register with an SMS code, third-party sign-in and phone binding, find, reset and
 * change password, real-name check. SMS codes are made at random per request, kept with their smsid and written to the
 * server's log, as a gateway would send them.
 */
package backend;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class RegisterApi {
	/** The key the app signs its register-side requests with (Md5Signer's form). */
	static final String SIGN_KEY = "YOUR_API_SIGN_KEY";
	/** The key the app signs its third-party sign-in check with (lowercase MD5 of key + timestamp + version + key). */
	static final String APP_KEY = "APP_SECRET_PLACEHOLDER";

	private RegisterApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;
		// Codes sent, by smsid: mobile, code and what they were asked for.
		final Map<String, JSONObject> codes = new HashMap<String, JSONObject>();

		// A code to register a new number or to bind one to a third-party account.
		b.open("/dt/mobile/validate/v1", req -> {
			String mobile = checkSign(req);
			return sendCode(b, codes, mobile, "register");
		});

		b.open("/dt/register2/v1", req -> {
			String mobile = checkSign(req);
			String pwd = req.need("userpwd", "Please enter a password");
			useCode(codes, req, "valcode", mobile, "register");
			if (s.memberByMobile(mobile) != null)
				throw new Backend.Refused("This mobile number is already registered");
			return s.loginJson(s.newMember(mobile, pwd), b);
		});

		// state 1: no member holds this QQ/Weibo account yet, a phone must be bound first.
		b.open("/thirdParty/login/checkLogin", req -> {
			String expected = Backend.md5(APP_KEY + "timestamp" + req.get("timestamp") + "version" + req.get("version") + APP_KEY);
			if (!expected.equalsIgnoreCase(req.get("sign")))
				throw new Backend.Refused("Bad sign");
			String uid = req.need("uid", "No third-party account");
			req.need("accessToken", "No third-party token");
			JSONObject m = boundMember(s, req.get("loginType"), uid);
			if (m == null)
				return Backend.ok().put("state", 1);
			return s.loginJson(m, b).put("state", 0);
		});

		// Binds the third-party account to the member of the mobile number, made new if there is none.
		b.open("/thirdParty/login/bindMember", req -> {
			String mobile = checkSign(req);
			String uid = req.need("uid", "No third-party account");
			req.need("accessToken", "No third-party token");
			String type = req.need("loginType", "No third-party account");
			useCode(codes, req, "smscode", mobile, "register");
			if (boundMember(s, type, uid) != null)
				throw new Backend.Refused("This account is already bound to a mobile number");
			JSONObject m = s.memberByMobile(mobile);
			if (m == null)
				m = s.newMember(mobile, "");
			m.put("thirdparty" + type, uid);
			return s.loginJson(m, b);
		});

		b.open("/dt/findpwd/mobile/validate/v1", req -> {
			String mobile = checkSign(req);
			if (s.memberByMobile(mobile) == null)
				throw new Backend.Refused("This mobile number is not registered");
			return sendCode(b, codes, mobile, "findpwd");
		});

		b.open("/dt/resetpwd/v1", req -> {
			String mobile = checkSign(req);
			String pwd = req.need("userpwd", "Please enter a new password");
			useCode(codes, req, "valcode", mobile, "findpwd");
			JSONObject m = s.memberByMobile(mobile);
			if (m == null)
				throw new Backend.Refused("This mobile number is not registered");
			m.put("password", pwd);
			return Backend.ok();
		});

		b.member("/dt/changepwd/v1", req -> {
			String old = req.need("oldpwd", "Please enter the old password");
			String pwd = req.need("newpwd", "Please enter a new password");
			if (!old.equals(req.member.getString("password")))
				throw new Backend.Refused("The old password is wrong");
			req.member.put("password", pwd);
			return Backend.ok();
		});

		b.member("/dt/member/auth/v1", req -> {
			String name = req.need("name", "Please enter your real name");
			String cardId = req.need("cardid", "Please enter your ID card number");
			req.member.put("realname", name).put("cardid", cardId);
			return Backend.ok();
		});
	}

	/** Checks the sign the app makes over mobile, timestamp and version with SIGN_KEY; answers the mobile. */
	private static String checkSign(Backend.Request req) throws Backend.Refused {
		TreeMap<String, String> signed = new TreeMap<String, String>();
		signed.put("mobile", req.get("mobile"));
		signed.put("timestamp", req.get("timestamp"));
		signed.put("version", req.get("version"));
		StringBuilder sb = new StringBuilder(SIGN_KEY);
		for (Map.Entry<String, String> e : signed.entrySet())
			if (!e.getValue().trim().isEmpty())
				sb.append(e.getKey()).append(e.getValue());
		sb.append(SIGN_KEY);
		if (!Backend.md5(sb.toString()).equalsIgnoreCase(req.get("sign")))
			throw new Backend.Refused("Bad sign");
		return req.need("mobile", "Please enter your mobile number");
	}

	private static JSONObject sendCode(Backend b, Map<String, JSONObject> codes, String mobile, String purpose) throws Exception {
		String smsid = String.valueOf(b.store.newId());
		String code = String.format("%06d", b.store.random.nextInt(1000000));
		codes.put(smsid, new JSONObject().put("mobile", mobile).put("code", code).put("purpose", purpose));
		b.log("SMS to " + mobile + ": code " + code + " (smsid " + smsid + ")");
		return Backend.ok().put("smsid", Long.parseLong(smsid));
	}

	/** The code sent under smsid to this mobile for this purpose must match; it is used up. */
	private static void useCode(Map<String, JSONObject> codes, Backend.Request req, String param, String mobile, String purpose)
			throws Exception {
		String code = req.need(param, "Please enter the SMS code");
		JSONObject sent = codes.get(req.get("smsid"));
		if (sent == null || !sent.getString("mobile").equals(mobile) || !sent.getString("purpose").equals(purpose)
				|| !sent.getString("code").equals(code))
			throw new Backend.Refused("The SMS code is wrong");
		codes.remove(req.get("smsid"));
	}

	private static JSONObject boundMember(Store s, String type, String uid) {
		for (JSONObject m : s.members.values())
			if (uid.equals(m.optString("thirdparty" + type)))
				return m;
		return null;
	}
}
