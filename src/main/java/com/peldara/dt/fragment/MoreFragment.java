/*
 * Drives the account-and-settings tab: shows the user's shop name, avatar and identity-check text,
 * toggles an update badge, opens account screens, checks for a new version and logs out. onCreate
 * registers for EventBus and builds the avatar image options. initialize, called once views are
 * bound, supplies the activity, prefs and download helper that the other methods rely on. Confirm
 * dialogs report back through onPositiveButtonClicked: request code 100 logs out and 101 downloads
 * the update from downloadUrl. Download receivers are registered only after a download is queued,
 * and the downloading flag tells onDestroy whether to unregister them.
 */
package com.peldara.dt.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model.Level;
import com.peldara.dt.model.Span;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.DownloadHelper;
import com.peldara.dt.util.ToastUtil;
import com.peldara.shop.AboutActivity_;
import com.peldara.shop.ChangePwdActivity_;
import com.peldara.shop.CollaborationListActivity_;
import com.peldara.shop.LoginActivity_;
import com.peldara.shop.MainApplication;
import com.peldara.shop.MyAccountInfoActivity_;
import com.peldara.shop.ShopSettingActivity_;
import com.peldara.shop.WebViewActivity_;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.io.File;

public class MoreFragment extends BaseFragment implements ISimpleDialogListener {

	// state
	MoreFragment self;

	protected FragmentActivity activity;

	CorePrefs prefs;
	public CircleImageView avatarView;
	public TextView userNameText;
	public TextView authText;

	/** 店铺设置 */
	public View shopSettingView;
	public View collaborationView;
	/** 店铺信息 */
	public View accountInfoView;
	/** 更改密码 */
	public View changePwdView;
	/** 信息推送 */
	public View messagesView;
	/** 帮助 */
	public View helpView;
	/** 更多 - 关于 */
	public View aboutView;

	/**
	 * Shown or hidden in onResume according to prefs.isNewVersion, and hidden again by
	 * checkUpdate.
	 */
	public View updateBadge;

	private final String tag = "MoreFragment";

	// logic
	/** 用于加载本人头像的DisplayImageOptions */
	public DisplayImageOptions imageOptions;
	/**
	 * Becomes true once both download receivers are registered. onDestroy unregisters them only
	 * then, because unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	boolean downloading = false;

	private final String pageName = "MorePage";

	@Override
	public final int getLayoutId() {
		return 2130903137;
	}

	/**
	 * activity, prefs and downloader stay null until this runs. MoreFragment_ calls it at the end
	 * of view binding, and onResume and the click handlers depend on that having happened.
	 */
	protected final void initialize() {
		this.self = this;
		this.activity = getActivity();
		this.prefs = CorePrefs.getInstance(activity);
		this.downloader = new DownloadHelper(this.activity);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Registers before super.onCreate; onDestroy undoes it.
		EventBus.getDefault().register(this);

		super.onCreate(savedInstanceState);

		// One placeholder drawable covers loading, an empty URL and failure. RGB_565 stores 2
		// bytes per pixel instead of ARGB_8888's 4, giving up alpha.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130837595)
				.showImageForEmptyUri(2130837595)
				.showImageOnFail(2130837595).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this);
	/**
	 * Opens the system downloads list when the download notification is tapped.
	 * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a receiver context that may not be an
	 * activity.
	 */
	BroadcastReceiver downloadClickReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent intent2 = new Intent(
					android.app.DownloadManager.ACTION_VIEW_DOWNLOADS);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
		}
	};

	@Override
	public void onDestroy() {
		if (this.downloading) {
			this.activity.unregisterReceiver(this.downloadCompleteReceiver);
			this.activity.unregisterReceiver(this.downloadClickReceiver);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// A null user skips the name, avatar and identity text, leaving whatever they already
		// show. The badge update below still runs.
		LoginInfo tmpUser = MainApplication.getInstance().getUserInfo();
		if (null != tmpUser) {
			userNameText.setText(tmpUser.getShopName());

			String avatarUrl = tmpUser.getAvatar();
			if (!TextUtils.isEmpty(avatarUrl)) {
				ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
						this.imageOptions);
			}
			// Example: an empty real name yields the not-verified text, while a real name of "A"
			// yields the verified prefix followed by A.
			if (TextUtils.isEmpty(tmpUser.getRealName())) {
				authText.setText("未身份认证！");
			} else {
				authText.setText("已身份认证：" + tmpUser.getRealName());
			}
		}


		// setVisibility is called only when the badge's current state differs from what
		// isNewVersion asks for.
		if (this.prefs.isNewVersion()) {
			if (View.VISIBLE != this.updateBadge.getVisibility()) {
				this.updateBadge.setVisibility(View.VISIBLE);
			}
		} else {
			if (View.GONE != this.updateBadge.getVisibility()) {
				this.updateBadge.setVisibility(View.GONE);
			}
		}

		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	/**
	 * Rank 4 refreshes the identity text by the same rule as onResume but without its null check.
	 * The current user must therefore be non-null when such an event arrives.
	 */
	public void onEventMainThread(Level event) {
		
		if (4 == event.getRank()) {
			if (TextUtils.isEmpty(MainApplication.getInstance().getUserInfo()
					.getRealName())) {
				authText.setText("未身份认证！");
			} else {
				authText.setText("已身份认证："
						+ MainApplication.getInstance().getUserInfo()
								.getRealName());
			}
		}
	}

	// 更改密码
	final void openChangePassword() {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, ChangePwdActivity_.class);
		activity.startActivity(intent);
		// overridePendingTransition exists from API 5 (ECLAIR), so the slide animation is
		// requested only on those versions.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
			activity.overridePendingTransition(2130968585,
					2130968586);
		}
	}

	// 帮助
	final void openHelp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, WebViewActivity_.class);
		// The help page address carries the current user's member id as a query value and opens in
		// the in-app web view with a title.
		intent.putExtra("url",
				"http://api.shopapp.example/dt/help/v1?phonetype=android&memberid="
						+ MainApplication.getInstance().getUserInfo()
								.getMemberId());
		intent.putExtra("title", getString(2131034287));
		activity.startActivity(intent);
	}

	// 消息
	final void openMessages() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, WebViewActivity_.class);
		intent.putExtra("url",
				"http://www.shopapp.example/mapp/msg.htm?memberid="
						+ MainApplication.getInstance().getUserInfo()
								.getMemberId());
		intent.putExtra("title", getString(2131034287));
		activity.startActivity(intent);
	}

	// 关于
	final void openAbout() {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, AboutActivity_.class);
		activity.startActivity(intent);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			activity.overridePendingTransition(2130968585,
					2130968586);
		}
	}

	// 店铺信息
	final void openAccountInfo() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, MyAccountInfoActivity_.class);
		startActivity(intent);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
			activity.overridePendingTransition(2130968585,
					2130968586);
		}
	}

	// 店铺设置
	final void openShopSettings() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, ShopSettingActivity_.class);
		activity.startActivity(intent);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
			activity.overridePendingTransition(2130968585,
					2130968586);
		}
	}

	// 协作管理
	final void openCollaboration() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, CollaborationListActivity_.class);
		activity.startActivity(intent);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
			activity.overridePendingTransition(2130968585,
					2130968586);
		}
	}

	/**
	 * The new-version flag and badge are cleared before the network check, so even an offline tap
	 * removes them.
	 */
	final void checkUpdate() {
		this.prefs.setNewVersion(false);
		if (View.GONE != this.updateBadge.getVisibility()) {
			this.updateBadge.setVisibility(View.GONE);
		}

		// When the new-info count is 0, a Span(6, 0) with cursor 2 is posted on EventBus for other
		// subscribers.
		if (0 == this.prefs.getNewInfoCount()) {
			Span span = new Span(6, 0);
			span.setCursor(2);
			EventBus.getDefault().post(span);
		}

		// 联网检查
		if (!this.prefs.isNetworkAvailable()) {
			ToastUtil.makeText(
					this.activity,
					this.activity.getString(2131034434),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// displays dialog
		final DialogFragment processDialog = ProgressDialogFragment
				.createBuilder(this.activity, this.getChildFragmentManager()).setMessage(2131034428)
				.setCancelable(true).setCancelableOnTouchOutside(true).show();

		// No parameters are sent. The progress dialog, which the user may cancel here, goes to
		// UpdateCheckHandler along with this fragment.
		RequestParams params = new RequestParams();
		ApiClient.getInstance().checkUpdate(params,
				new UpdateCheckHandler(this, processDialog));
	}

	// 退出
	final void confirmLogoutView() {
		// setTargetFragment(this, 100) routes the positive button back to onPositiveButtonClicked
		// with request code 100.
		SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
				.setTitle(2131034300).setMessage(com.peldara.shop.R.string.quit_app_confirm).setPositiveButtonText(com.peldara.shop.R.string.btn_positive_yes).setNegativeButtonText(com.peldara.shop.R.string.btn_positive_no).setTargetFragment(this, 100)
				.show();
	}

	@Override
	public final void onPositiveButtonClicked(int requestCode) {
		// Logout order: delete the stored login for the last user id, clear app user data, install
		// an empty LoginInfo and reset the new-order count. Only then start the login screen and
		// finish the host activity.
		if (100 == requestCode) {
			// drop data
			DaoAccessor.deleteLoginInfo(this.prefs.getLastUserId());
			MainApplication.getInstance().clearUserData();
			// An empty LoginInfo rather than null keeps getUserInfo non-null for code that
			// dereferences it unchecked, such as onEventMainThread(Level).
			MainApplication.getInstance().setUserInfo(new LoginInfo());
			if (prefs.getNewOrderCount() > 0) {
				prefs.setNewOrderCount(0);
			}
			// open log in page

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity, LoginActivity_.class);
			activity.startActivity(intent);
			activity.finish();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
				activity.overridePendingTransition(2130968585,
						2130968586);
		} else if (101 == requestCode) {
			// For code 101, DownloadManager exists only from API 9 (GINGERBREAD), so older devices
			// open downloadUrl in an external viewer instead. downloadUrl must be set before this
			// dialog is confirmed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(this.downloadUrl));
				startActivity(intent);

			} else {
				// The file is saved as shopapp.apk under the subdirectory "shopapp" + separator +
				// "app", which on Android is shopapp/app.
				this.downloader
						.enqueue(this.downloadUrl, this.activity
								.getString(2131034267), this.activity
								.getString(2131034433), "shopapp"
								+ File.separator + "app", "shopapp.apk");
				ToastUtil.makeText(this.activity, this.activity.getString(2131034432), Toast.LENGTH_SHORT)
						.show();

				// listens download complete event
				this.activity.registerReceiver(downloadCompleteReceiver,
						new IntentFilter(
								android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				// Both receivers are registered on the host activity, which is why onDestroy
				// unregisters them through the same activity.
				this.activity.registerReceiver(downloadClickReceiver,
						new IntentFilter(android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED));

				this.downloading = true;
			}
		}
	}

	// 商铺下载更新地址
	String downloadUrl;

	// 下载更新
	DownloadHelper downloader;
	SimpleDialogFragment.SimpleDialogBuilder progressDialog;
}
