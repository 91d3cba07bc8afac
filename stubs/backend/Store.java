/*
 * Stand-in backend's state (see Backend): members with their shops and ledgers, the catalogues and the rest, in memory,
 * seeded from stubs/backend/seed.json. Tests and the start reach it directly to prepare or check a state.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Store {
	/** Where the seed lies; the build runs from the project's folder. */
	public static String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");

	public final JSONObject seed;
	/** Members by member id (as text). */
	public final Map<String, JSONObject> members = new LinkedHashMap<String, JSONObject>();
	/** Uploaded files by path ("/files/..."). */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public final SecureRandom random = new SecureRandom();
	private long nextId = 1000;

	public Store(JSONObject seed) throws JSONException {
		this.seed = seed;
		JSONArray list = seed.getJSONArray("members");
		for (int i = 0; i < list.length(); i++) {
			JSONObject m = list.getJSONObject(i);
			members.put(m.getString("memberid"), m);
			nextId = Math.max(nextId, m.getLong("memberid") + 1);
		}
	}

	public static Store seeded() {
		try {
			return new Store(new JSONObject(new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the seed " + seedPath, e);
		}
	}

	public synchronized long newId() {
		return nextId++;
	}

	/** A fresh random token of hex digits. */
	public String token() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 16; i++)
			sb.append(Integer.toHexString(random.nextInt(16)));
		return sb.toString();
	}

	public JSONObject memberByMobile(String mobile) {
		for (JSONObject m : members.values())
			if (mobile.equals(m.optString("mobile")) || mobile.equals(m.optString("userid")))
				return m;
		return null;
	}

	/** A list kept on a member (shop items, shares, ledger …), made empty on first use. */
	public JSONArray list(JSONObject member, String name) throws JSONException {
		if (!member.has(name))
			member.put(name, new JSONArray());
		return member.getJSONArray(name);
	}

	/** A catalogue product by item id, or null. */
	public JSONObject product(String itemId) throws JSONException {
		JSONArray all = seed.getJSONArray("products");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("itemid").equals(itemId))
				return all.getJSONObject(i);
		return null;
	}

	/** The member's balance: the sum of the ledger (credits positive, withdrawals negative). */
	public double balance(JSONObject member) throws JSONException {
		double sum = 0;
		JSONArray ledger = list(member, "ledger");
		for (int i = 0; i < ledger.length(); i++)
			sum += ledger.getJSONObject(i).getDouble("amount");
		return Math.round(sum * 100) / 100.0;
	}

	/** Books an amount on the member's ledger (a commission, a red packet, a withdrawal as a negative amount). */
	public JSONObject credit(JSONObject member, double amount, String kind, String title) throws JSONException {
		JSONObject row = new JSONObject().put("uuid", String.valueOf(newId())).put("amount", amount).put("kind", kind)
				.put("title", title).put("time", now());
		list(member, "ledger").put(row);
		return row;
	}

	public static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
	}

	/** A new member with an empty shop, as register and third-party sign-in make it. */
	public JSONObject newMember(String mobile, String password) throws JSONException {
		long id = newId();
		JSONObject m = new JSONObject();
		m.put("memberid", String.valueOf(id)).put("userid", mobile).put("mobile", mobile).put("password", password)
				.put("nickname", mobile).put("avatar", "").put("usertype", 1).put("accounttype", 1).put("realname", "")
				.put("weixin", "").put("customqq", "").put("cardid", "").put("openid", String.valueOf(id * 7 + 3))
				.put("accesstoken", token()).put("siteid", String.valueOf(id)).put("sitedomain", "shop" + id + ".example")
				.put("shopname", "").put("logourl", "").put("bgurl", "").put("slogan", "");
		members.put(String.valueOf(id), m);
		return m;
	}

	/** The login answer that LoginInfo.fromLoginJson reads: openinfo, account and site of the member. */
	public JSONObject loginJson(JSONObject m, Backend backend) throws JSONException {
		JSONObject json = Backend.ok();
		json.put("openinfo", new JSONObject().put("openid", Long.parseLong(m.getString("openid")))
				.put("accesstoken", m.getString("accesstoken")));
		json.put("account", new JSONObject().put("memberid", Long.parseLong(m.getString("memberid")))
				.put("nickname", m.getString("nickname")).put("avatar", url(backend, m.getString("avatar")))
				.put("usertype", m.getInt("usertype")).put("accounttype", m.getInt("accounttype"))
				.put("realname", m.getString("realname")).put("userid", m.getString("userid"))
				.put("weixin", m.getString("weixin")).put("customqq", m.getString("customqq"))
				.put("cardid", m.getString("cardid")).put("mobile", m.getString("mobile")));
		json.put("site", new JSONObject().put("siteid", Long.parseLong(m.getString("siteid")))
				.put("sitedomain", m.getString("sitedomain")).put("shopname", m.getString("shopname"))
				.put("logourl", url(backend, m.getString("logourl"))).put("bgurl", url(backend, m.getString("bgurl")))
				.put("slogan", m.getString("slogan")));
		return json;
	}

	private static String url(Backend backend, String path) {
		return path.isEmpty() ? path : backend.url(path);
	}

	/** A stored file, or for an image path nothing uploaded, a small plain PNG whose colour follows the name. */
	public byte[] file(String path) {
		byte[] stored = files.get(path);
		return stored != null ? stored : png(24, 24, 0x404040 | (path.hashCode() & 0xbfbfbf));
	}

	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < h; y++) {
				raw.write(0);
				for (int x = 0; x < w; x++) {
					raw.write(rgb >> 16 & 0xff);
					raw.write(rgb >> 8 & 0xff);
					raw.write(rgb & 0xff);
				}
			}
			Deflater deflater = new Deflater();
			deflater.setInput(raw.toByteArray());
			deflater.finish();
			byte[] buf = new byte[65536];
			int n = deflater.deflate(buf);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
			byte[] idat = new byte[n];
			System.arraycopy(buf, 0, idat, 0, n);
			chunk(out, "IDAT", idat);
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(new byte[] { (byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length });
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}
}
