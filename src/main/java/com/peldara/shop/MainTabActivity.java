/*
 * Builds a five-tab screen of fragments for a logged-in user, keeps the order-count label and the
 * unread badge in step with EventBus events, and checks for a new app version. onCreate registers
 * with EventBus and starts DaemonService, push and the Alibaba SDK; the subclass then binds
 * tabHost and tabWidget and calls setupTabs. Each onResume refreshes the order count, re-runs the
 * login check, starts an update check until dataLoaded is set, and shows a pending
 * HbDialogFragment. Confirming dialog request 102 downloads the new APK and registers the two
 * download receivers that onDestroy later removes.
 */
package com.peldara.shop;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.component.HbDialogFragment;
import com.peldara.dt.fragment.DsdFragment_;
import com.peldara.dt.fragment.HomeFragment_;
import com.peldara.dt.fragment.IncomeFragment_;
import com.peldara.dt.fragment.MoreFragment_;
import com.peldara.dt.fragment.OrderFragment_;
import com.peldara.dt.model.Span;
import com.peldara.dt.model.Status;
import com.peldara.dt.model.Weighted;
import com.peldara.dt.service.DaemonService;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.DownloadHelper;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.viewbadger.BadgeView;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.io.File;

/**
 * Hosts the five bottom tabs, runs the update check and the update download, and reacts to
 * EventBus events for the unread badge, the order count and HbDialogFragment. The dialog library
 * calls onPositiveButtonClicked(int) below with the request code of the pressed button.
 */
public class MainTabActivity extends BaseFragmentActivity implements eu.inmite.android.lib.dialogs.ISimpleDialogListener {
	/**
	 * Extra key whose value is copied into notifyType; the value "neworder" makes setupTabs open
	 * the order tab.
	 */
	public static final String PREF_NOTIFY_TYPE = "notify_type";

	public TabHost tabHost;
	private MainTabManager tabHelper;
	public TabWidget tabWidget;
	/**
	 * Starts empty rather than null so setupTabs can call equals on it when no extra was given.
	 */
	public String notifyType = "";

	public LayoutInflater layoutInflater;

	MainTabActivity activityRef;
	public CorePrefs userSession;

	protected RelativeLayout homeTabView;
	protected RelativeLayout myTabView;
	protected RelativeLayout orderTabView;
	protected RelativeLayout incomeTabView;
	protected RelativeLayout moreTabView;

    private BadgeView badgeView;
    protected TextView orderCountText;

	DownloadHelper appUpdater;
	String downloadUrl;
	boolean receiversRegistered = false;
	/**
	 * Set by a Weighted event of mode 1 and consumed by the next onResume, which shows the dialog
	 * once with hbAmount and clears the flag.
	 */
	private boolean showHbDialog = false;
	private float hbAmount = 0;
	/**
	 * False until resetUpdateState runs; while false every onResume starts a silent update check.
	 */
	boolean dataLoaded = false;
	/**
	 * Kept so a second retry while a progress dialog exists does not open another one.
	 */
	DialogFragment progressDialog = null;

	/**
	 * Both receivers are registered only in onPositiveButtonClicked(102); onDestroy unregisters them only while
	 * receiversRegistered is true, because unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this);
	BroadcastReceiver downloadClickReceiver = new EmptyBroadcastReceiver(this);

	eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder dialogHandler;

	static String homeTag = "home";

	/**
	 * Marks the receivers as not registered, so onDestroy will not try to unregister them.
	 */
	static void resetReceivers(MainTabActivity activity) {
		activity.receiversRegistered = false;
	}

	/**
	 * Sets dataLoaded, which stops onResume from calling fetchData(false) again.
	 */
	static void resetUpdateState(MainTabActivity activity) {
		activity.dataLoaded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityRef = this;
		userSession = CorePrefs.getInstance(activityRef);

		// Paired with unregister in onDestroy; without it none of the onEventMainThread methods
		// receive events.
		EventBus.getDefault().register(this);

		appUpdater = new DownloadHelper(this);
		// built but never used
		String activeIntentId = getIntent().getStringExtra(PREF_NOTIFY_TYPE);

		ActivityStack.add(this);

		Intent intent = new Intent(this, DaemonService.class);
		startService(intent);
		PushManager.getInstance().initialize(this.getApplicationContext());

		// 初始化SDK
		AlibabaSDK.asyncInit(MainTabActivity.this, new TabInitResultCallback(
				MainTabActivity.this));
	}

	@Override
	protected void onDestroy() {
		if(receiversRegistered) {
			unregisterReceiver(downloadCompleteReceiver);
			unregisterReceiver(downloadClickReceiver);
		}

		EventBus.getDefault().unregister(this);
		ActivityStack.remove(this);
		super.onDestroy();
	}

	/**
	 * Needs tabHost, tabWidget and layoutInflater set before it runs. Tabs are added in the order
	 * home, my, order, income, more, so their indexes are 0 to 4.
	 */
	protected final void setupTabs() {

		ensureLoggedIn();

		// TabHost.setup must come before any tab is added when the host is found by id rather than
		// supplied by a TabActivity.
		tabHost.setup();

		tabHelper = new MainTabManager(this, tabHost);


		homeTabView = (RelativeLayout)layoutInflater.inflate(R.layout.tab_menu_home, null);
		tabHelper.addTab(tabHost.newTabSpec("home").setIndicator(homeTabView), HomeFragment_.class);

		myTabView = (RelativeLayout)layoutInflater.inflate(R.layout.tab_menu_my, null);
		tabHelper.addTab(tabHost.newTabSpec("my").setIndicator(myTabView), DsdFragment_.class);

		orderTabView = (RelativeLayout)layoutInflater.inflate(R.layout.tab_menu_order, null);
		tabHelper.addTab(tabHost.newTabSpec("order").setIndicator(orderTabView), OrderFragment_.class);
		// Kept for onResume and the Span handler, which write the new-order count into this label.
		orderCountText = (TextView)orderTabView.findViewById(R.id.order_count_text);

		incomeTabView = (RelativeLayout)layoutInflater.inflate(R.layout.tab_menu_income, null);
		tabHelper.addTab(tabHost.newTabSpec("income").setIndicator(incomeTabView), IncomeFragment_.class);

		moreTabView = (RelativeLayout)layoutInflater.inflate(R.layout.tab_menu_more, null);
		tabHelper.addTab(tabHost.newTabSpec("more").setIndicator(moreTabView), MoreFragment_.class);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			tabWidget.setDividerDrawable(R.drawable.showcase_button_background);
		}

		// opened from a new-order notification: show the order tab
		if(notifyType.equals("neworder")) {
			// Index 2 is the third tab added, "order".
			tabHost.setCurrentTab(2);
		}

        // The badge sits on the "my" tab and is made only when there are unread messages.
        if(MainApplication.getUnreadCount() > 0) {
            updateBadge();
        }
	}

	/**
	 * When logged out, this starts login and finishes this activity, without the shop-name check.
	 */
	private void ensureLoggedIn() {
		if (!MainApplication.getInstance().isLoggedIn()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(MainTabActivity.this, LoginActivity_.class);
			startActivity(intent);
			MainTabActivity.this.finish();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
			}
			return;
		}
		if(TextUtils.isEmpty(MainApplication.getInstance().getUserInfo().getShopName())){
			ToastUtil.makeText(this, "请先完善基本资料", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(MainTabActivity.this, ShopPerfectActivity_.class);
			startActivity(intent);
		}
	}

    /**
     * Creates the BadgeView on the first call, anchored to the top_notify view inside the "my"
     * tab, and reuses it afterwards; each call writes the current unread count as text, so 3
     * becomes "3". myTabView must already exist, so this works only after setupTabs.
     */
    private void updateBadge(){
        if(badgeView==null){
            View v = myTabView.findViewById(R.id.top_notify);
            badgeView = new BadgeView(MainTabActivity.this, v);
            badgeView.c();
            badgeView.setText(new StringBuilder().append(MainApplication.getUnreadCount()).toString());
            badgeView.a();
        }else {
            badgeView.setText(new StringBuilder().append(MainApplication.getUnreadCount()).toString());
            badgeView.a();
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press is handled here and reported as consumed; repeats from a held key
		// fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if(homeTag.equals("home")) {
                onBackPressed();
                return true;
            } else {
                onBackPressed();
                return true;
            }
		}


		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "tab_tag" extra must match a tag from setupTabs, such as "order"; an intent without
		// it leaves the current tab.
		String tag = intent.getStringExtra("tab_tag");
		if (null != tag) {
            tabHost.setCurrentTabByTag(tag);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(activityRef);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The count comes from CorePrefs; at zero the label keeps its previous text and
		// visibility.
		if(userSession.getNewOrderCount() > 0){
			orderCountText.setText(String.valueOf(userSession.getNewOrderCount()));
			if(orderCountText.getVisibility() !=View.VISIBLE){
				orderCountText.setVisibility(View.VISIBLE);
			}
		}

        MobclickAgent.onResume(activityRef);
		// Runs on every resume, so the shop-info screen opens again each time while the shop name
		// is still empty.
		ensureLoggedIn();
		if(!dataLoaded) {
			fetchData(false);
		}
		if(showHbDialog) {
			// Passes hbAmount twice, once through formatInteger and once through
			// formatTwoDecimals, plus a MainTabListener for the dialog; clearing the flag
			// afterwards limits it to one showing per event.
			HbDialogFragment.newInstance(FormatUtil.formatInteger(Float.valueOf(hbAmount)), FormatUtil.formatTwoDecimals(Float.valueOf(hbAmount)), new MainTabListener(this)).show(getSupportFragmentManager(), "");
			showHbDialog = false;
		}
	}

	/**
	 * State 1 shows or refreshes the badge with the current unread count; state 2 acts on the
	 * badge only if one was made; other states are ignored.
	 */
	public void onEventMainThread(Status n)
	{
		if(1 == n.getState()) {
			updateBadge();
		} else if(2 == n.getState()) {
			if(badgeView != null) {
				badgeView.b();
			}
		}
	}

	/**
	 * Mode 1 with a positive weight stores the amount for the next onResume instead of showing the
	 * dialog now, and a weight of 0 is ignored; mode 2 starts an update check with a progress
	 * dialog.
	 */
	public void onEventMainThread(Weighted w) {

		if(w.getMode() == 1 && w.getWeight() > 0){
			showHbDialog = true;
			hbAmount = w.getWeight();
		}

		if(w.getMode() == 2){
			fetchData(true);
		}
	}

	/**
	 * Acts only when start is 2: cursor 1 with end greater than 0 shows end as the order count, so
	 * end 5 shows "5"; cursor 2 clears and hides the label. Cursor 1 with end 0 leaves the label
	 * as it was.
	 */
	public void onEventMainThread(Span n) {
		if(2 == n.getStart()) {
			if(1 == n.getCursor()) {
				if(n.getEnd() > 0){
					orderCountText.setText(String.valueOf(n.getEnd()));
					if(orderCountText.getVisibility() != View.VISIBLE){
						orderCountText.setVisibility(View.VISIBLE);
					}
				}
			} else if(2 == n.getCursor()) {
				orderCountText.setText("");
				if(orderCountText.getVisibility() != View.GONE){
					orderCountText.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * retry true is the visible path: it shows a cancelable progress dialog and passes the flag to
	 * UpdateCheckResponseHandler, while false checks silently. Without a network only a toast is
	 * shown and no request is sent.
	 */
	private void fetchData(boolean retry) {

		if(!userSession.isNetworkAvailable()) {
			ToastUtil.makeText(activityRef, activityRef.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			return;
		}
		if(retry && progressDialog == null) {
			progressDialog = ProgressDialogFragment.createBuilder(activityRef, getSupportFragmentManager())
					.setMessage(R.string.loading_data)
					.setCancelable(true)
					.setCancelableOnTouchOutside(true)
					.show();
		}

		RequestParams rp = new RequestParams();
		ApiClient.getInstance().checkUpdate(rp, new UpdateCheckResponseHandler(this, retry));
	}

	@Override
	public final void onPositiveButtonClicked(int reqCode) {
		// The dialog library calls this for every positive button; only request code 102 does
		// anything.
		switch (reqCode) {
			// download of the new app version confirmed
			case 102:
				userSession.setNewVersion(false);
				// DownloadManager exists from Gingerbread (API 9) on, so older devices hand
				// downloadUrl to a browser through a VIEW intent instead.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {//Use browser to download latest versoin
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(downloadUrl);
					intent.setData(content_url);
					startActivity(intent);
				} else {
					// Passes a folder of shopapp/app and a file name of shopapp.apk, along with
					// the title and hint strings.
					appUpdater.enqueue(
							downloadUrl,
							activityRef.getString(R.string.apk_download_filename),
							activityRef.getString(R.string.apk_download_hint),
							"shopapp" + File.separator + "app",
							"shopapp.apk"
					);

					ToastUtil.makeText(activityRef,
							activityRef.getString(R.string.apk_download_start_hint),
							Toast.LENGTH_SHORT).show();

					// Registered after the download is queued and only on this path, which is why
					// receiversRegistered becomes true here and nowhere else in this class.
					activityRef.registerReceiver(downloadCompleteReceiver, new IntentFilter(
							DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					activityRef.registerReceiver(downloadClickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
					receiversRegistered = true;
				}
				break;

			default:
				break;
		}
	}
}
