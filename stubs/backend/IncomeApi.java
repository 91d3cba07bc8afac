/*
 * Stand-in backend (see Backend): the member's income. The ledger (Store.credit/balance) holds the commissions of
 * the member's valid orders (OrderApi), red packets and withdrawals; payout accounts and withdrawal requests are kept
 * per member.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class IncomeApi {
	/** The refusal for a second request while one waits; IncomeApplyHandler opens the apply screen as "processing" on this text. */
	public static final String PENDING = "已存在未处理的提现申请！";
	static final String STATUS_PENDING = "0";

	private IncomeApi() {
	}

	static void register(final Backend b) {
		final Store s = b.store;

		// Balance, total income (every credit on the ledger) and the number of payout accounts.
		b.member("/dt/shop/finance/total/v1", req -> {
			ledger(s, req.member);
			return Backend.ok().put("balance", money(s.balance(req.member))).put("totalcom", money(totalIncome(s, req.member)))
					.put("bankcount", s.list(req.member, "banks").length());
		});

		// The banks an account can be opened with.
		b.member("/dt/bankinfo/list/v1", req -> {
			JSONArray data = new JSONArray();
			JSONArray all = s.seed.getJSONArray("bankinfo");
			for (int i = 0; i < all.length(); i++)
				data.put(new JSONObject().put("bankcode", all.getJSONObject(i).getString("bankcode"))
						.put("bankname", all.getJSONObject(i).getString("bankname")));
			return Backend.ok().put("data", data);
		});

		b.member("/dt/shop/finance/bank/list/v1", req -> {
			JSONArray data = new JSONArray();
			JSONArray banks = s.list(req.member, "banks");
			for (int i = 0; i < banks.length(); i++)
				data.put(account(b, banks.getJSONObject(i)));
			return Backend.ok().put("data", data);
		});

		// Saves an account in the member's real name; the bank must be known and the number new.
		b.member("/dt/shop/finance/bank/save/v1", req -> {
			String cardNo = req.need("cardno", "Please enter the card number");
			JSONObject info = bankInfo(s, req.need("bankcode", "Please choose a bank"));
			if (info == null)
				throw new Backend.Refused("No such bank");
			if (req.member.optString("realname").isEmpty())
				throw new Backend.Refused("Please complete the real-name check first");
			JSONArray banks = s.list(req.member, "banks");
			for (int i = 0; i < banks.length(); i++)
				if (banks.getJSONObject(i).getString("cardno").equals(cardNo))
					throw new Backend.Refused("This account is already saved");
			banks.put(new JSONObject().put("uuid", String.valueOf(s.newId())).put("bankcode", info.getString("bankcode"))
					.put("cardno", cardNo).put("accountname", req.member.getString("realname")));
			return Backend.ok();
		});

		b.member("/dt/shop/finance/bank/delete/v1", req -> {
			JSONArray banks = s.list(req.member, "banks");
			int at = find(banks, req.get("bankid"));
			if (at < 0)
				throw new Backend.Refused("No such account");
			banks.remove(at);
			return Backend.ok();
		});

		// Income records: the credits on the ledger, newest first, a page at a time.
		b.member("/dt/shop/balance/list/v1", req -> {
			JSONArray ledger = ledger(s, req.member);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int i = 0; i < ledger.length(); i++)
				rows.add(ledger.getJSONObject(i));
			rows.sort(Comparator.comparing((JSONObject row) -> row.optString("time")).reversed());
			JSONArray credits = new JSONArray();
			for (JSONObject row : rows) {
				if (row.getDouble("amount") > 0)
					credits.put(new JSONObject().put("uuid", row.getString("uuid")).put("orderno", row.optString("orderno", row.getString("title")))
							.put("orderamount", row.optString("orderamount")).put("ordertime", row.getString("time"))
							.put("amount", money(row.getDouble("amount"))));
			}
			return page(req, credits).put("totalamount", money(totalIncome(s, req.member)));
		});

		// Whether a withdrawal may be asked for now.
		b.member("/dt/shop/finance/payapply/check/v1", req -> {
			if (pending(s, req.member))
				throw new Backend.Refused(PENDING);
			return Backend.ok();
		});

		// A withdrawal to one of the member's accounts: taken off the balance at once, refused past the balance or
		// while another waits.
		b.member("/dt/shop/finance/payapply/v1", req -> {
			double amount;
			try {
				amount = Double.parseDouble(req.need("amount", "Please enter the amount"));
			} catch (NumberFormatException e) {
				throw new Backend.Refused("Please enter a valid amount");
			}
			if (amount <= 0)
				throw new Backend.Refused("Please enter a valid amount");
			JSONArray banks = s.list(req.member, "banks");
			int at = find(banks, req.get("bankid"));
			if (at < 0)
				throw new Backend.Refused("No such account");
			if (pending(s, req.member))
				throw new Backend.Refused(PENDING);
			ledger(s, req.member);
			if (amount > s.balance(req.member))
				throw new Backend.Refused("The amount exceeds your balance");
			JSONObject bank = account(b, banks.getJSONObject(at));
			s.credit(req.member, -amount, "withdraw", "Withdrawal");
			s.list(req.member, "payapply").put(new JSONObject().put("uuid", String.valueOf(s.newId()))
					.put("bankid", bank.getString("uuid")).put("accountname", bank.getString("accountname"))
					.put("applypayment", money(amount)).put("status", STATUS_PENDING).put("applytime", Store.now())
					.put("remark", "").put("cardno", bank.getString("cardno")).put("bankname", bank.getString("bankname"))
					.put("bankimg", bank.getString("bankimg")));
			return Backend.ok();
		});

		// The member's withdrawal requests, newest first, with their count and sum.
		b.member("/dt/shop/finance/payapply/list/v1", req -> {
			JSONArray all = s.list(req.member, "payapply");
			JSONArray newest = new JSONArray();
			double sum = 0;
			for (int i = all.length() - 1; i >= 0; i--) {
				newest.put(all.getJSONObject(i));
				sum += all.getJSONObject(i).getDouble("applypayment");
			}
			return page(req, newest).put("total", all.length()).put("totalpayment", money(sum));
		});
	}

	/** The member's ledger, with the confirmed commission of each valid order booked on it once. */
	private static JSONArray ledger(Store s, JSONObject member) throws Exception {
		JSONArray ledger = s.list(member, "ledger");
		JSONArray orders = OrderApi.orders(s, member);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			if (o.getInt("confirmstatus") == OrderApi.VALID && !booked(ledger, o.getString("orderno")))
				s.credit(member, o.getDouble("cfmcom"), "commission", "Commission").put("orderno", o.getString("orderno"))
						.put("orderamount", o.getString("orderamount")).put("time", o.getString("confirmtime"));
		}
		return ledger;
	}

	private static boolean booked(JSONArray ledger, String orderNo) throws Exception {
		for (int i = 0; i < ledger.length(); i++)
			if (orderNo.equals(ledger.getJSONObject(i).optString("orderno")))
				return true;
		return false;
	}

	static String money(double amount) {
		return String.format(Locale.US, "%.2f", amount);
	}

	private static double totalIncome(Store s, JSONObject member) throws Exception {
		double sum = 0;
		JSONArray ledger = ledger(s, member);
		for (int i = 0; i < ledger.length(); i++)
			sum += Math.max(0, ledger.getJSONObject(i).getDouble("amount"));
		return sum;
	}

	private static boolean pending(Store s, JSONObject member) throws Exception {
		JSONArray all = s.list(member, "payapply");
		for (int i = 0; i < all.length(); i++)
			if (STATUS_PENDING.equals(all.getJSONObject(i).getString("status")))
				return true;
		return false;
	}

	private static JSONObject bankInfo(Store s, String code) throws Exception {
		JSONArray all = s.seed.getJSONArray("bankinfo");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("bankcode").equals(code))
				return all.getJSONObject(i);
		return null;
	}

	/** A stored account as BankCard reads it: with its bank's name and logo. */
	private static JSONObject account(Backend b, JSONObject bank) throws Exception {
		JSONObject info = bankInfo(b.store, bank.getString("bankcode"));
		return new JSONObject().put("uuid", bank.getString("uuid")).put("bankname", info.getString("bankname"))
				.put("cardno", bank.getString("cardno")).put("accountname", bank.getString("accountname"))
				.put("bankimg", b.url(info.getString("bankimg")));
	}

	private static int find(JSONArray list, String uuid) throws Exception {
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).getString("uuid").equals(uuid))
				return i;
		return -1;
	}

	/** The page the request asks for (pageindex from 1, pagesize). */
	private static JSONObject page(Backend.Request req, JSONArray rows) throws Exception {
		int size = Math.max(1, req.getInt("pagesize", 20));
		int from = (Math.max(1, req.getInt("pageindex", 1)) - 1) * size;
		JSONArray data = new JSONArray();
		for (int i = from; i < rows.length() && i < from + size; i++)
			data.put(rows.get(i));
		return Backend.ok().put("data", data);
	}
}
