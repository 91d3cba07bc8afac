/*
 * Sends the app's HTTP requests to its backend through one shared AsyncHttpClient, which is built
 * on first use with a connection limit, a timeout, a user agent and a custom TLS socket factory.
 * Most endpoint methods first write signed login fields into the caller's RequestParams with
 * addCommonParams and then post to Config.baseUrl plus a path plus "/v1". Login, registration,
 * mobile validation, password reset and third-party binding skip those fields.
 * checkThirdPartyLogin and getShopIndex compute their own signatures instead. Because the fields
 * are added in place, a RequestParams object passed in is changed by the call.
 */
package com.peldara.dt.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peldara.dt.model2.LoginInfo;
import com.peldara.shop.MainApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.TreeMap;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class ApiClient {
	/**
	 * Created by the first getClient call and then reused by every request from every ApiClient.
	 */
	private static AsyncHttpClient client = null;

	/**
	 * The single ApiClient returned by getInstance.
	 */
	private static ApiClient instance = null;

	private ApiClient() {
	}

	/**
	 * The method is synchronized, so two threads calling it at once both get the same instance.
	 */
	public synchronized static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * Appends the version suffix after the path, for example "/dt/bg/list" becomes Config.baseUrl
	 * + "/dt/bg/list/v1", using whatever baseUrl holds at call time.
	 */
	private static String buildUrlV1(String interfaceName) {
		return Config.baseUrl + interfaceName + "/v1";
	}

	// Adds the signed login parameters when a user is logged in
	private static void addCommonParams(RequestParams params) {
		// Stays empty if signing throws, so the request then goes out with an empty sign value.
		String sign = "";
		// With no logged-in user the params are left unchanged and the request carries no login
		// fields.
		LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
		// One timestamp is used both inside the signature and as the sent parameter, so the two
		// values match.
		long timestamp = System.currentTimeMillis();
		if (userInfo != null) {
			try {
				// TreeMap keeps its keys sorted, so the signer always receives openid, timestamp,
				// version in that order.
				TreeMap<String, String> treeMap = new TreeMap<String, String>();
				treeMap.put("openid", String.valueOf(userInfo.getOpenId()));
				treeMap.put("timestamp", String.valueOf(timestamp));
				treeMap.put("version", "v1");
				// The user's access token is the signing key, and it is not itself sent as a
				// parameter.
				sign = Md5Signer.sign(treeMap, userInfo.getAccessToken());
			} catch (Exception e) {
				e.printStackTrace();
			}

			params.put("memberid", String.valueOf(userInfo.getMemberId()));
			params.put("sign", sign);
			params.put("siteid", String.valueOf(userInfo.getSiteId()));
			params.put("version", "v1");
			params.put("openid", String.valueOf(userInfo.getOpenId()));
			params.put("timestamp", String.valueOf(timestamp));
			params.put("phonetype", "android");
			params.put("market", MainApplication.market);
		}
	}

	/**
	 * Same as buildUrlV1 with a "/v2" suffix; getShopIndex and listHuodong use it.
	 */
	private static String buildUrlV2(String interfaceName) {
		return Config.baseUrl + interfaceName + "/v2";
	}

	/**
	 * Builds the client only when the static field is still null, so its settings are fixed by the
	 * first call.
	 */
	private AsyncHttpClient getClient() {
		if (client == null) {
			client = new AsyncHttpClient();
			// No more than 2 connections at once, and a 15000 ms timeout.
			client.setMaxConnections(2);
			client.setTimeout(15000);
			// For example SDK 30, locale zh_CN and app version 1.2 give "Jdk (Android
			// 30;zh-CN;<model> Build/<id>;) AppleWebKit Storefront/1.2". The version is "" when
			// the package lookup fails.
			client.setUserAgent("Jdk (Android " + android.os.Build.VERSION.SDK_INT + ";" + Locale.getDefault().getLanguage() + "-"
					+ Locale.getDefault().getCountry() + ";" + android.os.Build.MODEL + " Build/" + android.os.Build.ID + ";) AppleWebKit Storefront/"
					+ getAppVersion());

			try {
				// An empty key store loaded from null is all the superclass gets; certificate
				// checks for the API host come from the TLS context inside PinnedSslSocketFactory.
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				trustStore.load(null, null);
				SSLSocketFactory sf = new PinnedSslSocketFactory(this, trustStore);
				// The browser-compatible verifier lets a wildcard certificate name match
				// subdomains at any depth.
				sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

				client.setSSLSocketFactory(sf);
			} catch (KeyStoreException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (KeyManagementException e) {
				e.printStackTrace();
			} catch (UnrecoverableKeyException e) {
				e.printStackTrace();
			}
		}
		return client;
	}

	/**
	 * Like most endpoint methods below, it adds the common fields to the caller's params, then
	 * posts asynchronously; the outcome reaches the handler.
	 */
	public final void uploadBg(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/bg/upload"), params, handler);
	}
	public final void listBg(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/bg/list"), params, handler);
	}
	public final void listBankInfo(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/bankinfo/list"), params, handler);
	}
	public final void listFinanceBank(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/bank/list"), params, handler);
	}
	public final void saveFinanceBank(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/bank/save"), params, handler);
	}
	public final void deleteFinanceBank(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/bank/delete"), params, handler);
	}
	public final void authMember(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/member/auth"), params, handler);
	}
	public final void applyPay(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/payapply"), params, handler);
	}
	public final void listPayApply(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/payapply/list"), params, handler);
	}
	public final void checkPayApply(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/payapply/check"), params, handler);
	}
	public final void listBalance(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/balance/list"), params, handler);
	}
	public final void modifyBg(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/bg/modify"), params, handler);
	}
	public final void listCpsOrders(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/order/cps/list"), params, handler);
	}
	public final void addShareItem(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/share/item/add2"), params, handler);
	}
	public final void listShareItemHistory(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/share/item/hislist"), params, handler);
	}
	/**
	 * The only method here that uses GET, so params, including the sign, travel in the query
	 * string.
	 */
	public final void checkUpdate(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().get(buildUrlV1("/dt/checkupdate"), params, handler);
	}
	public final void changePassword(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/changepwd"), params, handler);
	}
	public final void listCampaigns(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/campaign/list"), params, handler);
	}
	
	public final void getCampaignDetail(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/campaign/detail"), params, handler);
	}
	public final void postGetui(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/getui"), params, handler);
	}
	
	public final void uploadYdImage(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/ydimg"), params, handler);
	}
	
	/**
	 * Posts the params as given, with no signed login fields added.
	 */
	public final void login(RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(buildUrlV1("/dt/login"), params, handler);
	}

	/**
	 * Signs with a fixed app key instead of a user token. For timestamp 1000 the hashed text is
	 * key + "timestamp1000versionv1" + key.
	 */
	public final void checkThirdPartyLogin(RequestParams params, AsyncHttpResponseHandler handler) {
		String appKey = "APP_SECRET_PLACEHOLDER";
		long timestamp = System.currentTimeMillis();
		String sign = "";

		try {
			StringBuffer buffer = new StringBuffer("");
			buffer.append(appKey).append("timestamp").append(timestamp)
					.append("version").append("v1").append(appKey);
			// If hashing throws, sign stays "" and is sent empty.
			sign = Md5Util.md5(buffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("sign", sign);
		params.put("version", "v1");
		params.put("timestamp", String.valueOf(timestamp));
		params.put("phonetype", "android");
		params.put("market", MainApplication.market);

		// This URL gets no version suffix, unlike the buildUrl helpers.
		getClient().post(Config.baseUrl + "/thirdParty/login/checkLogin", params,
				handler);
	}

	/**
	 * Like login, sends only the caller's params.
	 */
	public final void register(RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(buildUrlV1("/dt/register2"), params, handler);
	}

	/**
	 * No signing fields and no version suffix; only the caller's params are posted.
	 */
	public final void bindThirdPartyMember(RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(Config.baseUrl + "/thirdParty/login/bindMember", params,
				handler);
	}

	public final void validateMobile(RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(buildUrlV1("/dt/mobile/validate"), params, handler);
	}

	public final void validateFindPwdMobile(RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(buildUrlV1("/dt/findpwd/mobile/validate"), params, handler);
	}

	public final void resetPassword(RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(buildUrlV1("/dt/resetpwd"), params, handler);
	}

	public final void listShopItems(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/item/list"), params, handler);
	}

	public final void getProfile(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/profile/get"), params, handler);
	}

	public final void listSysItems(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/list"), params, handler);
	}

	public final void searchSysItemBc(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/search/bcindex"), params, handler);
	}

	public final void listSysItemBc(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/bclist"), params, handler);
	}

	public final void listBcCollect(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/bccollectlist"), params, handler);
	}

	public final void addBcCollect(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/addbccollect"), params, handler);
	}

	public final void cancelBcCollect(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/cancelbccollect"), params, handler);
	}

	public final void addShopItem(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/item/add"), params, handler);
	}

	public final void modifyProfile(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/profile/modify"), params, handler);
	}

	/**
	 * Builds its own signature instead of calling addCommonParams: the MD5 of token + "openid" +
	 * openid + "timestamp" + ts + "version" + "v2" + token, sent with version "v2".
	 */
	public final void getShopIndex(RequestParams params, AsyncHttpResponseHandler handler) {
		String sign = "";
		LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
		long timestamp = System.currentTimeMillis();
		if (userInfo != null) {
			try {
				StringBuffer buffer = new StringBuffer("");
				buffer.append(userInfo.getAccessToken()).append("openid")
						.append(userInfo.getOpenId()).append("timestamp")
						.append(timestamp).append("version").append("v2")
						.append(userInfo.getAccessToken());
				sign = Md5Util.md5(buffer.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

			params.put("memberid", String.valueOf(userInfo.getMemberId()));
			params.put("sign", sign);
			params.put("siteid", String.valueOf(userInfo.getSiteId()));
			params.put("version", "v2");
			params.put("openid", String.valueOf(userInfo.getOpenId()));
			params.put("timestamp", String.valueOf(timestamp));
			params.put("phonetype", "android");
			params.put("market", MainApplication.market);
		}
		// Posts to the v2 URL even when no user is logged in; in that case no login fields are
		// added.
		getClient().post(buildUrlV2("/dt/shop/index2"), params, handler);
	}

	public final void getSysItemIndex(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/sys/item/index"), params, handler);
	}

	public final void redeemKouling(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/hongbao/kouling"), params, handler);
	}

	public final void listRecommendItems(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/recommend/item/list"), params, handler);
	}

	public final void listHuodong(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		// Goes to a v2 URL, while addCommonParams still puts version "v1" into the params and the
		// signature.
		getClient().post(buildUrlV2("/dt/shop/huodong/list"), params, handler);
	}

	public final void getFinanceTotal(RequestParams params,
			AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/finance/total"), params, handler);
	}

	public final void modifyShopItem(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/item/modify"), params, handler);
	}

	public final void deleteShopItem(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/shop/item/delete"), params, handler);
	}

	public final void uploadAvatar(RequestParams params, AsyncHttpResponseHandler handler) {
		addCommonParams(params);
		getClient().post(buildUrlV1("/dt/avatar/upload"), params, handler);
	}

	/**
	 * Returns the installed versionName, or "" when the package manager cannot find this package.
	 */
	public static String getAppVersion() {
		PackageManager manager;
		PackageInfo info = null;
		manager = MainApplication.getInstance().getPackageManager();
		try {
			info = manager.getPackageInfo(MainApplication.getInstance().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}

		String version = info.versionName;
		return version;
	}
	
	// Builds the signed statistics URL for the current user
	public static String buildTrackingUrl(){
		StringBuilder sb = new StringBuilder();
		LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
		sb.append("http://api.storefront.example/dt/tongji/v1?phonetype=android&memberid=")
		.append(userInfo == null ? "" : String.valueOf(userInfo.getMemberId()));
		String url = "";
		String sign = "";
		long timestamp = System.currentTimeMillis();
		if (userInfo == null) {
			url = sb.toString();
		} else {
			try {
				TreeMap<String, String> treeMap = new TreeMap<String, String>();
				treeMap.put("openid", String.valueOf(userInfo.getOpenId()));
				treeMap.put("timestamp", String.valueOf(timestamp));
				treeMap.put("version", "v1");
				
				// Uses the same sorted fields and token key as addCommonParams, so the sign
				// matches what API requests carry for the same timestamp.
				sign = Md5Signer.sign(treeMap, userInfo.getAccessToken());
			} catch (Exception e) {
				e.printStackTrace();
			}
			sb.append("&sign=").append(sign)
			.append("&version=").append("v1")
			.append("&timestamp=").append(String.valueOf(timestamp))
			.append("&siteid=").append(String.valueOf(userInfo.getSiteId()))
			.append("&openid=").append(String.valueOf(userInfo.getOpenId()));
			url = sb.toString();
		}
		return url;
	}
}
