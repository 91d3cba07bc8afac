/*
 * Lists the member's bank cards in a pull-to-refresh XListView and lets the user delete one or add
 * a new one. The subclass calls setupListView once the views exist, which starts the first load;
 * EventBus events of kind 1 or 2 call refreshBanks again. Tapping a card stores it in selectedBank
 * and shows a bottom popup with a BankListDataListener, and access$3900 sends the delete request.
 * Adding a card requires a real name, otherwise the verify screen opens.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.component.SingleActionPopup;
import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.model2.BankCard;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.Date;

public class MyBankListActivity extends FragmentActivity
						implements AdapterView.OnItemClickListener
{
	MyBankListActivity activity;
	CorePrefs userSession;
	public XListView listView;
	public View 		emptyView;
	public ImageButton 	backButton;
	Date createdTime = new Date();
	private final String pageName = "BankListPage";

	protected QuickAdapter<BankCard> bankAdapter;
	/**
	 * Set on each tap, before the popup is shown.
	 */
	protected BankCard selectedBank;
	private SingleActionPopup bankPopup;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; onEventMainThread receives nothing without it.
		EventBus.getDefault().register(this);

		activity = this;
		userSession = CorePrefs.getInstance(this);
		ActivityStack.add(this);

		// Created here, before the subclass sets the layout, because setupListView hands it to the
		// list.
		bankAdapter = new BankAccountAdapter(this, activity);
	}

	protected void onDestroy() {

		EventBus.getDefault().unregister(this);
		ActivityStack.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(activity);
	}

	public void onEventMainThread(TrackedItem n) {
		// Kinds 1 and 2 reload the list; other kinds are ignored.
		if ((1 == n.getKind()) || (2 == n.getKind())) {
			refreshBanks();
		}
	}

	@Override
	protected void onPause() {
		// Dismissed on pause so the popup does not stay shown over a screen that is no longer in
		// front.
		if (bankPopup != null) {
			bankPopup.dismiss();
		}
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, final long idx) {
		// position 0 is the list header
		if (position > 0) {
			// Row positions count the header, so position 1 maps to adapter item 0.
			selectedBank = bankAdapter.getItem(position - 1);
			if (selectedBank != null) {
				// The popup and its listener are made once and reused for every later tap.
				if(this.bankPopup == null){
					SingleActionPopup bp = new SingleActionPopup(activity);
					bp.setListener(new BankListDataListener(this));
					this.bankPopup = bp;
				}
				// Dismissing first avoids calling showAtLocation on a popup that is already
				// showing.
				if(this.bankPopup.isShowing()){
					this.bankPopup.dismiss();
				}
				this.bankPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				this.bankPopup.update();
			}
		}
	}

	protected final void setupListView() {
		listView.setAdapter(bankAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
		listView.setListViewListener(new MyBankListListener(this));
		// startRefresh starts the first load; loading more on scroll stays off.
		listView.startRefresh();
	}

	final void finishActivity() {
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_backward_right_in, R.anim.anim_backward_right_out);
	}

	public final void refreshBanks() {
		// Without a network, stopRefresh ends the pull-to-refresh indicator so the list does not
		// stay in its refreshing state.
		if(!userSession.isNetworkAvailable()) {
			ToastUtil.makeText(activity, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			listView.stopRefresh();
			return;
		}

		RequestParams rp = new RequestParams();
		// getUserInfo is dereferenced directly, so a logged-in user is required here.
		rp.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
		ApiClient.getInstance().listFinanceBank(rp, new MyBankListResponseHandler(this));
	}

	final void openAddBank() {
		// Cards can be added only after verification: an empty real name sends the user to
		// AuthActivity_ instead of BankAddActivity_.
		if(TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getRealName())){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity, AuthActivity_.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity, BankAddActivity_.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_backward_right_in, R.anim.anim_backward_right_out);
	}

	// deletes the bank card with the given id
	static void access$3900(final MyBankListActivity target, final long bankId) {
	    final MyBankListActivity activity = target;

	    // Without a network only a toast is shown; no dialog and no request.
	    if(!activity.userSession.isNetworkAvailable()) {
			ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			return;
		}
		// Not cancelable by back or outside touch, so the user waits for the request; the dialog
		// is handed to BankOperationResponseHandler together with the activity.
		final DialogFragment progressDialog = ProgressDialogFragment.createBuilder(activity.activity, activity.getSupportFragmentManager())
				.setMessage(R.string.processing_data)
				.setCancelable(false)
				.setCancelableOnTouchOutside(false)
				.show();

		RequestParams rp = new RequestParams();
		// Both ids are sent as decimal strings, so bank 42 becomes "42".
		rp.put("bankid", String.valueOf(bankId));
		rp.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));

		ApiClient.getInstance().deleteFinanceBank(rp, new BankOperationResponseHandler(activity, progressDialog));
	}
}
