/*
 * Handles the reply to a version check started from a MoreFragment. On success it stores the check
 * time and compares the server's version number with the installed package's versionCode. It then
 * either reports that the app is current or shows an update dialog carrying the change log; errors
 * show a check-update toast. The progress dialog passed in is dismissed only after the fragment is
 * confirmed attached.
 */
package com.peldara.dt.fragment;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.shop.R;
import com.peldara.dt.util.Strings;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.apache.http.Header;
import org.json.JSONObject;

final class UpdateCheckHandler extends JsonHttpResponseHandler {

	private final DialogFragment dialog;
	final MoreFragment fragment;

	UpdateCheckHandler(MoreFragment moreFragment, DialogFragment dialogFragment) {
		this.fragment = moreFragment;
		this.dialog = dialogFragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		if (!fragment.isAdded())
			return;

		ToastUtil.makeText(fragment.activity,
				fragment.activity.getString(R.string.more_error_check_update),
				Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		if (!fragment.isAdded())
			return;

		ToastUtil.makeText(fragment.activity,
				fragment.activity.getString(R.string.more_error_check_update),
				Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		if (!fragment.isAdded())
			return;

		// The finally block dismisses the dialog on every exit from this try, including the early
		// return for a null reply and any caught exception.
		try {
			if (jsonObject == null) {
				ToastUtil.makeText(fragment.activity,
						fragment.activity.getString(R.string.more_error_check_update),
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
				// The check time is recorded for any successful reply, before the version is
				// parsed or compared.
				fragment.prefs.setLastCheckVersionTime(System.currentTimeMillis());
				String ver = fragment.activity.getPackageManager()
						.getPackageInfo("com.peldara.dt", 0).versionCode + "";
				String version = jsonObject.getString("version");
				int ver_serv = Integer.parseInt(version);
				int ver_local = Integer.parseInt(ver);
				// A server version of 0 means no update. Otherwise, server 120 against local 118
				// with updateurl present opens the dialog, while 118 or lower shows the
				// latest-version toast.
				if (ver_serv == 0) {
					ToastUtil
							.makeText(fragment.activity,
									fragment.activity.getString(R.string.more_error_get_update_is_latest),
									Toast.LENGTH_SHORT).show();
				} else if (ver_serv > ver_local
						&& jsonObject.has("updateurl")) {
					// downloadUrl is stored before forceupdate is parsed, so a missing or
					// non-numeric forceupdate still leaves the new URL set while the catch shows
					// an error.
					fragment.downloadUrl = jsonObject
							.getString("updateurl");
					String log = "";
					if (jsonObject.has("changelog")) {
						log = jsonObject.getString("changelog");
					}
					if (Strings.isBlank(log)) {
						log = fragment.getString(R.string.more_error_get_update_no_change_log);
					}
					int forceupdate = Integer.parseInt(jsonObject
							.getString("forceupdate"));

					// The builder is created once and kept on the fragment, and later checks only
					// replace its message, so the first build's forced or optional style stays.
					// Request code 101 routes the button result to fragment.self.
					if (fragment.progressDialog == null) {
						// forceupdate 0 gives a yes/no dialog; any other value gives only a yes
						// button and blocks closing by back or outside touch.
						if (forceupdate == 0) {
							fragment.progressDialog = SimpleDialogFragment.createBuilder(
									fragment.activity, fragment.getChildFragmentManager())
									.setTitle(R.string.more_update_avaliable)
									.setMessage((CharSequence) log)
									.setPositiveButtonText(R.string.btn_positive_yes)
									.setNegativeButtonText(R.string.btn_positive_no)
									.setTargetFragment(fragment.self, 101);
						} else {
							fragment.progressDialog = SimpleDialogFragment
									.createBuilder(fragment.activity,
											fragment.getChildFragmentManager())
									.setTitle(R.string.more_update_avaliable)
									.setMessage((CharSequence) log).setPositiveButtonText(R.string.btn_positive_yes).setCancelable(false)
									.setCancelableOnTouchOutside(false).setTargetFragment(fragment.self, 101);
						}
					} else {
						fragment.progressDialog.setMessage((CharSequence) log);
					}

					fragment.progressDialog.show();

				} else {
					ToastUtil.makeText(
							fragment.activity,
							fragment.activity.getString(R.string.more_error_get_update_is_latest),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				ToastUtil.makeText(fragment.activity,
						fragment.activity.getString(R.string.more_error_check_update),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.makeText(fragment.activity,
					fragment.activity.getString(R.string.more_error_check_update),
					Toast.LENGTH_SHORT).show();
		} finally {
			dialog.dismiss();
		}
	}
}
