/*
 * Shows the current user's income totals in a list header and their receiving bank accounts as
 * list rows, and starts withdrawal and account-deletion requests. loadIncome asks the server for
 * totals through getFinanceTotal, and loadPending asks for the account list through
 * listFinanceBank. Both send the current user's member id and pass the reply to a handler that
 * holds this fragment. EventBus events of TrackedItem kind 1 or 2, or Weighted mode 1, rerun both
 * loads. onCreate must run before setupList, because setupList needs the adapter and prefs that
 * onCreate creates and the header and footer built in onCreateView.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.model2.BankCard;
import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.model.Weighted;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.shop.BankAddActivity_;
import com.peldara.shop.MainApplication;
import com.peldara.shop.MyBankListActivity_;
import com.peldara.shop.MyIncomeListActivity_;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.Date;

public class IncomeFragment extends BaseFragment implements ISimpleDialogListener {

	public XListView listView;
	public View emptyView;

	protected View rootView;
	public View headerView;
	public TextView incomeText;
	public TextView withdrawText;
	public TextView pendingText;

	public View footerView;
	/**
	 * Set in onCreate. Every network-bound method below checks isNetworkAvailable on it first, so
	 * none of them may run before onCreate.
	 */
	CorePrefs prefs;

	/** 收款账户的列表 */
	QuickAdapter<BankCard> adapter;
	/** 取消收款账户时需要 */
	BankCard account;

	private final String tag = "IncomeFragment";

	protected FragmentActivity activity;

	private final String pageName = "IncomePage";
	protected boolean hasLoaded = false;

	Date lastRefresh = new Date();

	/**
	 * withdraw treats 0 as having no receiving account. In that case it shows a toast and opens
	 * the bank list screen instead of contacting the server.
	 */
	public int bankCount = 0;

	@Override
	public final int getLayoutId() {
		return 2130903135;
	}

	/**
	 * Adds headerView only when the list reports exactly one header, so a second call (count then
	 * 2) does not add it again; the footer is likewise added only while there is none. Both are
	 * added as non-selectable and before setAdapter, which older ListView versions require.
	 */
	protected final void setupList() {
		if (listView.getHeaderViewsCount() == 1) {
			listView.addHeaderView(headerView, null, false);
		}
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView, null, false);
		}
		listView.setAdapter(adapter);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);

		listView.setListViewListener(new IncomeRefreshCallback(this));

		listView.startRefresh();

		// The banner is made visible here, with a click listener holding this fragment, only while
		// the help-income preference is false.
		if (!prefs.isHelpIncome()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setOnClickListener(new IncomeBannerCloseListener(this));
		}
	}

	public final void loadPending() {
		// 检查联网
		if (!prefs.isNetworkAvailable()) {
			ToastUtil.makeText(activity,
					getString(2131034434), Toast.LENGTH_SHORT).show();
			// Ends the list's refresh state here, because no request is sent on this path.
			listView.stopRefresh();
			return;
		}

		RequestParams params = new RequestParams();
		// The member id comes from the app's current user, so getUserInfo must return non-null
		// whenever a request is built.
		params.put("memberid", String.valueOf(MainApplication
				.getInstance().getUserInfo().getMemberId()));
		ApiClient.getInstance().listFinanceBank(params,
				new IncomeItemsHandler(this));
	}

	/**
	 * EventBus calls this on the main thread for each posted TrackedItem. Only kinds 1 and 2
	 * reload; kind 3, for example, is ignored.
	 */
	public void onEventMainThread(TrackedItem event) {
		if (1 == event.getKind() || 2 == event.getKind()) {
			loadIncome();

			loadPending();
		}
	}

	public void onEventMainThread(Weighted event) {
		if (1 == event.getMode()) {
			loadIncome();

			loadPending();
		}
	}

	/**
	 * Unlike loadPending, the offline path here leaves the list's refresh state alone.
	 */
	final void loadIncome() {
		if (!prefs.isNetworkAvailable()) {
			ToastUtil.makeText(activity,
					getString(2131034434), Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("memberid", String.valueOf(MainApplication
				.getInstance().getUserInfo().getMemberId()));
		ApiClient.getInstance().getFinanceTotal(params,
				new IncomeBalanceHandler(this));
	}

	final void openIncomeList() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, MyIncomeListActivity_.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(2130968585,
				2130968586);
	}

	final void openAddBank() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, BankAddActivity_.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(2130968585,
				2130968586);
	}

	/**
	 * Example: with bankCount 0 the user sees the toast and the bank list screen, and no request
	 * is sent. With bankCount 2 and a network, a progress dialog opens and checkPayApply is
	 * called.
	 */
	public final void withdraw() {
		if (0 == this.bankCount) {
			ToastUtil.makeText(activity, "请先添加收款账户", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity, MyBankListActivity_.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(2130968585,
					2130968586);
			return;
		}
		
		if (!prefs.isNetworkAvailable()) {
			ToastUtil.makeText(activity,
					getString(2131034434), Toast.LENGTH_SHORT).show();
			return;
		}

		// The dialog cannot be dismissed by back or outside taps. It is passed to
		// IncomeApplyHandler together with this fragment.
		final DialogFragment dialog = ProgressDialogFragment
				.createBuilder(activity, this.getChildFragmentManager()).setMessage(2131034286)
				.setCancelable(false).setCancelableOnTouchOutside(false).show();

		RequestParams params = new RequestParams();
		params.put("memberid", String.valueOf(MainApplication
				.getInstance().getUserInfo().getMemberId()));
		ApiClient.getInstance().checkPayApply(params,
				new IncomeApplyHandler(this, dialog));
	}

	@Override
	public final void onPositiveButtonClicked(int requestCode) {
		if (201 == requestCode) {
			// Request code 201 reads the account field before the network check. So account must
			// already hold the row being removed when the confirm dialog returns; a null account
			// throws here.
			final long bankId = this.account.getId();

			if (!prefs.isNetworkAvailable()) {
				ToastUtil.makeText(activity,
						getString(2131034434), Toast.LENGTH_SHORT).show();
				return;
			}

			final DialogFragment processDialog = ProgressDialogFragment
					.createBuilder(activity, this.getChildFragmentManager()).setMessage(2131034331)
					.setCancelable(false).setCancelableOnTouchOutside(false).show();

			RequestParams params = new RequestParams();
			params.put("bankid", String.valueOf(bankId));
			params.put("memberid", String.valueOf(MainApplication
					.getInstance().getUserInfo().getMemberId()));
			ApiClient.getInstance().deleteFinanceBank(params,
					new DeleteIncomeResponseHandler(this, processDialog));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bundle) {
		super.onCreateView(inflater, group, bundle);

		// Header and footer are built once per fragment instance and reused when the view is
		// recreated.
		if (headerView == null) {
			headerView = inflater.inflate(2130903143, listView, false);

			incomeText = (TextView) headerView.findViewById(2131230842);
			withdrawText = (TextView) headerView.findViewById(2131231011);
			pendingText = (TextView) headerView.findViewById(2131231014);
			withdrawText.setOnClickListener(new IncomeWithdrawClickListener(this));
			// 收款收入
			headerView.findViewById(2131231007).setOnClickListener(
					new IncomeQueryClickListener(this));
			headerView.findViewById(2131231036).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});

			footerView = inflater.inflate(2130903126, null);
			// 注册新账户
			footerView.findViewById(2131230838).setOnClickListener(
					new IncomeReloadClickListener(this));
		}
		// rootView is not assigned in this class. IncomeFragment_ inflates the layout itself
		// whenever this returns null.
		return rootView;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Registration here is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);

		this.prefs = CorePrefs.getInstance(activity);

		adapter = new IncomeItemAdapter(this, activity);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same pageName as onPageStart in onResume so the two analytics calls pair up.
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

}
