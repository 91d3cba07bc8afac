/*
 * Robolectric tests of the income tab, its details, payout accounts and withdrawals, run against
 * the member records in the backend store from AppTestBase. openIncomeTab logs in through the
 * login screen's fields, follows the started main tabs, taps the income tab, keeps that activity
 * in host and waits for the totals. follow and waitForStart build whichever activity host or
 * another screen started last, after checking its class. Tests read the store's balances, banks
 * and payapply lists to prove that each action reached the server. Some tests seed credits,
 * records or removals before opening the tab.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peldara.dt.fragment.IncomeFragment;
import com.peldara.dt.view.XListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.IncomeApi;

public class IncomeJobsTest extends AppTestBase {
	/**
	 * The main tabs activity that openIncomeTab set; taps on the tab start their screens from it,
	 * so waitForStart and follow read its queue.
	 */
	private Activity host;

	/** Logs the member in on the login screen, into the main tabs, and taps the income tab, waiting for its totals. */
	private IncomeFragment openIncomeTab(String mobile) throws Exception {
		LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		((TextView) login.findViewById(R.id.login_username)).setText(mobile);
		((TextView) login.findViewById(R.id.login_password)).setText(backend.store.memberByMobile(mobile).getString("password"));
		login.findViewById(R.id.login_button).performClick();
		// peek leaves the intent queued, so follow can take it next.
		waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
		MainTabActivity_ main = follow(login, MainTabActivity_.class);
		main.incomeTabView.performClick();
		IncomeFragment tab = (IncomeFragment) main.getSupportFragmentManager().findFragmentByTag("income");
		host = main;
		// A non-empty income text means the totals have arrived.
		waitFor(() -> tab.incomeText.getText().length() > 0);
		settle(300);
		// Every queued start is drained here, so later waits see only activities that the test's
		// own taps start.
		while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
			// the tabs' own start (a shop still without a name opens its profile)
		}
		return tab;
	}

	/** Follows the activity the given one started last. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		// The class is checked before building, so a wrong screen fails here and not later on a
		// cast.
		assertEquals(type.getName(), next.getComponent().getClassName());
		// The activity is built from the started intent itself, so its extras arrive as the app
		// sent them.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The tab's list of payout accounts, without the list's header and footer rows. */
	private static ListAdapter accounts(IncomeFragment tab) {
		// The list wraps its adapter to add header and footer rows; the wrapped adapter counts
		// accounts only.
		return ((HeaderViewListAdapter) tab.listView.getAdapter()).getWrappedAdapter();
	}

	private JSONObject member(String id) {
		return backend.store.members.get(id);
	}

	@Test
	public void incomeTabShowsTheBalanceTotalsAndAccountsTheServerHolds() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");

		// Twelve valid orders' commissions (226.21) and a red packet (1.88), less a withdrawal of 20.00.
		assertEquals("208.09", tab.incomeText.getText().toString());
		assertEquals(208.09, backend.store.balance(member("101")), 0.001);
		// The withdrawable text shows all credits before the withdrawal: 226.21 + 1.88 = 228.09.
		assertTrue(tab.withdrawText.getText().toString().contains("228.09"));
		assertTrue(tab.pendingText.getText().toString().contains("1"));
		// The seed gives the member one account.
		assertEquals(1, accounts(tab).getCount());
		assertEquals("Industrial and Commercial Bank", text(accounts(tab).getView(0, null, tab.listView), R.id.title_text));
	}

	@Test
	public void incomeDetailsListTheCreditsOfTheLedger() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.headerView.findViewById(R.id.income_entry).performClick();
		MyIncomeListActivity list = follow(host, MyIncomeListActivity_.class);
		// Thirteen credits: the twelve order commissions and the red packet.
		waitFor(() -> list.adapter.getCount() == 13);

		// The header shows the sum of those credits, 228.09.
		assertEquals("228.09", text(list, R.id.header_title_text));
		boolean found = false;
		for (int i = 0; i < list.adapter.getCount(); i++)
			found |= list.adapter.getItem(i).getOrderNo().equals("T26110006") && list.adapter.getItem(i).getAmount().equals("43.65");
		assertTrue(found);
	}

	@Test
	public void incomeDetailsComeAPageAtATime() throws Exception {
		// Eight more credits bring the ledger to 21 entries: one more than a page of 20.
		for (int i = 0; i < 8; i++)
			backend.store.credit(member("101"), 1, "commission", "Commission");
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.headerView.findViewById(R.id.income_entry).performClick();
		MyIncomeListActivity list = follow(host, MyIncomeListActivity_.class);
		waitFor(() -> list.adapter.getCount() == 20);

		// The user scrolls slowly to the end, a few pixels at a time, and the list loads its next page.
		for (int i = 0; i < 2000 && list.listView.getLastVisiblePosition() < list.listView.getCount() - 1; i++) {
			list.listView.scrollListBy(3);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		// The next page brings in the one remaining entry.
		waitFor(() -> list.adapter.getCount() == 21);
	}

	@Test
	public void anAccountAddedFromTheIncomeTabIsSavedAndListed() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.footerView.findViewById(R.id.action_button).performClick();
		BankAddActivity add = follow(host, BankAddActivity_.class);
		// The screen is ready once its five banks have loaded.
		waitFor(() -> add.bankList.size() == 5);
		assertTrue(add.holderText.getText().toString().endsWith("Lina Chen"));

		add.findViewById(R.id.bank_pick_row).performClick();
		GridView grid = (GridView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.grid_view);
		// Position 1 picks the second bank, with code CCB.
		grid.performItemClick(null, 1, 1);
		assertEquals("CCB", add.bankCode);
		// Once a bank is picked, the holder text shows the bank's name.
		assertEquals("Construction Bank", add.holderText.getText().toString());
		add.cardNumberEdit.setText("6217000011112222");
		add.findViewById(R.id.submit_button).performClick();
		waitFor(add::isFinishing);

		JSONArray banks = backend.store.list(member("101"), "banks");
		// The new account is appended after the member's existing one.
		assertEquals(2, banks.length());
		assertEquals("6217000011112222", banks.getJSONObject(1).getString("cardno"));
		// The tab reloads after the screen finishes, and its list and pending text both reflect
		// the second account.
		waitFor(() -> accounts(tab).getCount() == 2 && tab.pendingText.getText().toString().contains("2"));
	}

	@Test
	public void anAccountSubmittedJustBeforeTheAppGoesToTheBackgroundIsStillSaved() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.footerView.findViewById(R.id.action_button).performClick();
		BankAddActivity add = follow(host, BankAddActivity_.class);
		waitFor(() -> add.bankList.size() == 5);
		add.findViewById(R.id.bank_pick_row).performClick();
		GridView grid = (GridView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.grid_view);
		grid.performItemClick(null, 1, 1);
		add.cardNumberEdit.setText("6217000011112222");
		add.findViewById(R.id.submit_button).performClick();
		// The user leaves the app before the answer comes.
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		// Pause, state saving and stop are run straight after the submit, before its answer
		// arrives, as when the user leaves the app.
		instrumentation.callActivityOnPause(add);
		instrumentation.callActivityOnSaveInstanceState(add, new Bundle());
		instrumentation.callActivityOnStop(add);
		waitFor(add::isFinishing);
		// The account is stored even though the screen was stopped before the answer.
		assertEquals(2, backend.store.list(member("101"), "banks").length());
	}

	@Test
	public void anAccountDeletedFromTheIncomeTabLeavesTheServer() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		// A row view is built from the wrapped adapter, and its action asks for confirmation.
		accounts(tab).getView(0, null, tab.listView).findViewById(R.id.bank_item_action).performClick();
		settle(100);
		// The positive button of the latest dialog confirms the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> accounts(tab).getCount() == 0);

		assertEquals(0, backend.store.list(member("101"), "banks").length());
		// With no account left, the pending text falls back to its intro string.
		waitFor(() -> tab.pendingText.getText().toString().contains(tab.getString(R.string.pending_income_intro)));
	}

	@Test
	public void aWithdrawalToAChosenAccountTakesPartOfTheBalance() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.withdrawText.performClick();
		PayApplyActivity apply = waitForStart(PayApplyActivity_.class);
		// The apply screen shows the balance.
		assertEquals("208.09", text(apply, R.id.balance_text));

		chooseAccount(apply);
		// The chosen account is the member's account in the store.
		assertEquals(851, apply.bankId);
		assertEquals("Industrial and Commercial Bank", text(apply, R.id.title_text));

		// A withdrawal of 8.09 from 208.09 leaves exactly 200.00.
		apply.amountInput.setText("8.09");
		apply.findViewById(R.id.submit_button).performClick();
		waitFor(apply::isFinishing);
		assertEquals(apply.getString(R.string.pay_apply_success), lastToast());
		assertEquals(200.0, backend.store.balance(member("101")), 0.001);

		// A refresh of the tab makes it fetch the new balance.
		tab.listView.startRefresh();
		waitFor(() -> tab.incomeText.getText().toString().equals("200.00"));

		// The records screen, from the apply screen, lists the new request first.
		tab.withdrawText.performClick();
		PayApplyActivity pending = waitForStart(PayApplyActivity_.class);
		pending.findViewById(R.id.pay_record_entry).performClick();
		PayRecordActivity records = follow(pending, PayRecordActivity_.class);
		// Two records: the seeded withdrawal of 20.00 and the new request.
		waitFor(() -> records.adapter.getCount() == 2);
		// The newest request comes first.
		assertEquals("8.09", records.adapter.getItem(0).getApplyPayment());
	}

	@Test
	public void withdrawalRecordsListTheRequestsWithTheirSum() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		JSONObject m = member("101");
		// The balance is debited by 5, and a copy of the first request is added with a new uuid,
		// amount 5.00 and status "0".
		backend.store.credit(m, -5, "withdraw", "Withdrawal");
		backend.store.list(m, "payapply").put(new JSONObject(backend.store.list(m, "payapply").getJSONObject(0).toString())
				.put("uuid", "990").put("applypayment", "5.00").put("status", "0"));
		tab.withdrawText.performClick();
		PayApplyActivity apply = waitForStart(PayApplyActivity_.class);
		apply.findViewById(R.id.pay_record_entry).performClick();
		PayRecordActivity records = follow(apply, PayRecordActivity_.class);
		waitFor(() -> records.adapter.getCount() == 2);

		assertTrue(text(records, R.id.count_text).startsWith("2"));
		// The header sum is 20.00 + 5.00 = 25.00.
		assertTrue(text(records, R.id.header_title_text).endsWith("25.00"));
		assertEquals("5.00", records.adapter.getItem(0).getApplyPayment());
	}

	@Test
	public void accountsAreManagedFromTheListAWithdrawalWithoutOneOpens() throws Exception {
		// The member's only account is removed before the tab opens.
		backend.store.list(member("101"), "banks").remove(0);
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.withdrawText.performClick();
		// With no account, withdraw opens the account list instead of the apply screen.
		MyBankListActivity list = follow(host, MyBankListActivity_.class);
		settle(300);
		assertEquals(0, list.bankAdapter.getCount());

		list.findViewById(R.id.add_bank_button).performClick();
		BankAddActivity add = follow(list, BankAddActivity_.class);
		waitFor(() -> add.bankList.size() == 5);
		// Setting bankCode directly stands in for the bank popup.
		add.bankCode = "BOC";
		add.cardNumberEdit.setText("6013000099998888");
		add.findViewById(R.id.submit_button).performClick();
		// The list shows the account once the add screen finishes.
		waitFor(() -> list.bankAdapter.getCount() == 1);
		assertEquals("Bank of China", list.bankAdapter.getItem(0).getBankName());

		waitFor(() -> list.listView.getChildCount() > 2);
		// The row at position 1 is the account just added; its popup offers the delete.
		list.listView.performItemClick(list.listView.getChildAt(1), 1, 1);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(2131230932).performClick();
		waitFor(() -> list.bankAdapter.getCount() == 0);
		// The delete also removed the account from the store.
		assertEquals(0, backend.store.list(member("101"), "banks").length());
	}

	@Test
	public void anAccountIsAddedAfterTheRealNameCheckWhenTheNameIsMissing() throws Exception {
		// The second member has no real name, so adding an account first opens the real-name
		// check.
		openIncomeTab("13800000002").withdrawText.performClick();
		MyBankListActivity list = follow(host, MyBankListActivity_.class);
		list.findViewById(R.id.add_bank_button).performClick();
		AuthActivity auth = follow(list, AuthActivity_.class);
		auth.nameInput.setText("Bo Li");
		auth.cardIdInput.setText("110101199202023456");
		auth.findViewById(R.id.id_dts_auth_submit).performClick();
		waitFor(auth::isFinishing);
		// The name is stored on the member.
		assertEquals("Bo Li", member("102").getString("realname"));

		list.findViewById(R.id.add_bank_button).performClick();
		BankAddActivity add = follow(list, BankAddActivity_.class);
		waitFor(() -> add.bankList.size() == 5);
		// The add screen then shows the new name as the holder.
		assertTrue(add.holderText.getText().toString().endsWith("Bo Li"));
		add.bankCode = "CMB";
		add.cardNumberEdit.setText("6225880011223344");
		add.findViewById(R.id.submit_button).performClick();
		waitFor(() -> list.bankAdapter.getCount() == 1);
		// The stored account's holder is the name from the check.
		assertEquals("Bo Li", backend.store.list(member("102"), "banks").getJSONObject(0).getString("accountname"));
	}

	@Test
	public void aSecondWithdrawalWhileOneIsPendingAndOneAboveTheBalanceAreRefused() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		// Withdraw is tapped twice before either screen sends a request: both checks pass.
		tab.withdrawText.performClick();
		PayApplyActivity apply = waitForStart(PayApplyActivity_.class);
		tab.withdrawText.performClick();
		PayApplyActivity again = waitForStart(PayApplyActivity_.class);
		chooseAccount(apply);
		// 208.10 is one cent above the balance of 208.09.
		apply.amountInput.setText("208.10");
		apply.submitButton.performClick();
		waitFor(() -> "The amount exceeds your balance".equals(lastToast()));
		// A withdrawal of 2 succeeds and leaves 206.09.
		apply.amountInput.setText("2");
		apply.submitButton.performClick();
		waitFor(apply::isFinishing);

		// The second screen's request finds the first one pending.
		chooseAccount(again);
		again.amountInput.setText("1");
		again.submitButton.performClick();
		// The server refuses the second screen's request with IncomeApi.PENDING, and that screen
		// stays open.
		waitFor(() -> IncomeApi.PENDING.equals(lastToast()));
		assertFalse(again.isFinishing());
		assertEquals(206.09, backend.store.balance(member("101")), 0.001);

		// The tab's check refuses too: the apply screen opens as "processing", its submit disabled.
		tab.withdrawText.performClick();
		PayApplyActivity processing = waitForStart(PayApplyActivity_.class);
		// Once a request is pending, the apply screen opens in processing state with its submit
		// disabled.
		assertTrue(processing.processing);
		assertFalse(processing.submitButton.isEnabled());
	}

	@Test
	public void emptyFieldsAreRefusedWithTheCodesOwnStrings() throws Exception {
		IncomeFragment tab = openIncomeTab("13800000001");
		tab.withdrawText.performClick();
		PayApplyActivity apply = waitForStart(PayApplyActivity_.class);
		// The account is checked before the amount, so each empty field is reported in turn.
		apply.submitButton.performClick();
		assertEquals(apply.getString(R.string.activity_payapply_error_bank_empty), lastToast());
		chooseAccount(apply);
		apply.submitButton.performClick();
		assertEquals(apply.getString(R.string.activity_payapply_error_amount_empty), lastToast());

		tab.footerView.findViewById(R.id.action_button).performClick();
		BankAddActivity add = follow(host, BankAddActivity_.class);
		// The add screen checks the bank code first, then the card number.
		add.findViewById(R.id.submit_button).performClick();
		assertEquals(add.getString(R.string.tip_empty_bank_code), lastToast());
		add.bankCode = "CCB";
		add.findViewById(R.id.submit_button).performClick();
		assertEquals(add.getString(R.string.tip_empty_bank_cardNumber), lastToast());
		// The refused submits stored nothing: each list keeps its single seeded entry.
		assertEquals(1, backend.store.list(member("101"), "banks").length());
		assertEquals(1, backend.store.list(member("101"), "payapply").length());
	}

	/** Picks the member's first account on the selection screen the apply screen opens. */
	private static void chooseAccount(PayApplyActivity apply) {
		apply.findViewById(R.id.bank_select_row).performClick();
		MyBankSelectActivity select = follow(apply, MyBankSelectActivity_.class);
		waitFor(() -> select.adapter.getCount() > 0);
		// Item position 1 is clicked; the click is dispatched by position, so no view is needed.
		select.listView.performItemClick(null, 1, 1);
	}

	private <T extends Activity> T waitForStart(Class<T> type) {
		// peek waits for the start without taking it off the queue, so follow can take it.
		waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
		return follow(host, type);
	}
}
