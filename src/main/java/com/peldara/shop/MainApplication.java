package com.peldara.shop;

import android.app.Application;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.UpgradeOpenHelper;
import com.peldara.dt.model.Status;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.recv.ConnectionChangeReceiver;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.api.share.g;
import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.n;
import com.tencent.tauth.TencentApi;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the signed-in user, the database and the unread counter shown on the badges.
 */
public class MainApplication extends Application {
	private static MainApplication instance;
	/**
	 * Raised by each Status(1) and cleared when the "my" tab is selected.
	 */
	private static int unreadCount = 0;

	/**
	 * Channel id sent to the server as "market".
	 */
	public static String market = "default";

	public SQLiteDatabase database;
	private UpgradeOpenHelper openHelper;
	/**
	 * Directory that holds the cropped image to upload.
	 */
	public File cropDirectory;
	/**
	 * Pending WeChat shares, by transaction id.
	 */
	public Map<String, JSONObject> imageCache = new HashMap<String, JSONObject>();
	/**
	 * Pending Weibo shares, by transaction id.
	 */
	public Map<String, JSONObject> jsonCache = new HashMap<String, JSONObject>();

	/**
	 * Share APIs of WeChat, QQ and Weibo.
	 */
	public WXApi wxApi;
	public TencentApi tencentApi;
	public g weiboApi;

	private LoginInfo userInfo = new LoginInfo();
	private boolean loggedIn = false;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ConnectionChangeReceiver.initNetworkStatus(this);
		try {
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			CorePrefs.getInstance(this).setCurVersion(versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		cropDirectory = getCacheDir();
		wxApi = n.a(this, "YOUR_WECHAT_APP_ID");
		wxApi.a("YOUR_WECHAT_APP_ID");
		tencentApi = new TencentApi("YOUR_QQ_APP_ID", this);
		weiboApi = new g("YOUR_WEIBO_APP_KEY");

		// The database must be open before DaoAccessor is first used.
		initDatabase();
		restoreLastUser();
	}

	public static void initDatabase() {
		if (instance.openHelper == null) {
			instance.openHelper = new UpgradeOpenHelper(instance, "shop-db");
		}
		instance.database = instance.openHelper.getWritableDatabase();
	}

	/**
	 * The user of the last login stays signed in until logout deletes its stored record.
	 */
	private void restoreLastUser() {
		String lastUserId = CorePrefs.getInstance(this).getLastUserId();
		if (TextUtils.isEmpty(lastUserId)) {
			return;
		}
		try {
			com.peldara.dt.dao.base.LoginInfo record = DaoAccessor.findLoginInfo(lastUserId);
			if (record != null && !TextUtils.isEmpty(record.getExtendInfo())) {
				userInfo = LoginInfo.fromJson(new JSONObject(record.getExtendInfo()));
				loggedIn = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public LoginInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(LoginInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The signed-in user, seen as an account.
	 */
	public LoginInfo getAccount() {
		return userInfo;
	}

	/**
	 * The signed-in user, seen as a shop.
	 */
	public LoginInfo getShop() {
		return userInfo;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn() {
		loggedIn = true;
	}

	/**
	 * Marks the user as signed in and refreshes the profile from the server.
	 */
	public void onLoginComplete() {
		loggedIn = true;
		ApiClient.getInstance().getProfile(new RequestParams(), new UserInfoResponseHandler(this));
	}

	public void clearUserData() {
		loggedIn = false;
		userInfo = new LoginInfo();
	}

	public static int getUnreadCount() {
		return unreadCount;
	}

	public static int getLaunchCount() {
		return unreadCount;
	}

	public static void handleStatusFlag() {
		unreadCount++;
	}

	/**
	 * Clears the counter and hides the badges that show it.
	 */
	public static void onMyTabSelected() {
		unreadCount = 0;
		EventBus.getDefault().post(new Status(2));
	}
}
