/*
 * Receives the update-check response that BannerClickListener requests and, when the server
 * reports a newer version, shows an upgrade dialog through the BannerFragment's fragment manager.
 * It reads the installed version and records the check time and new-version flag through the
 * fragment's appConfig. It stores the update URL and the dialog builder on the fragment, so later
 * checks reuse the same builder. Request failures leave the screen unchanged.
 */
package com.peldara.dt.fragment.banner;

import com.peldara.shop.R;
import com.peldara.dt.util.Strings;
import com.loopj.android.http.JsonHttpResponseHandler;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.apache.http.Header;
import org.json.JSONObject;

final class VersionCheckHandler extends JsonHttpResponseHandler {

	final BannerFragment fragment;

	VersionCheckHandler(BannerFragment fragment) {
		this.fragment = fragment;
	}

	private final boolean dismissOnFinish = false;

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		if (dismissOnFinish) {
			if (fragment.progressDialog != null) {
				fragment.progressDialog.dismiss();
			}
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
		if (dismissOnFinish) {
			if (fragment.progressDialog != null) {
				fragment.progressDialog.dismiss();
			}
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (dismissOnFinish) {
				if (fragment.progressDialog != null) {
					fragment.progressDialog.dismiss();
				}
			}
			// Only a response whose success field is true counts as a completed check. Its time is
			// saved before the version fields are parsed, so a later parse error still leaves the
			// check recorded.
			if (response != null && response.has("success") && response.getBoolean("success")) {
				fragment.appConfig.setLastCheckVersionTime(System.currentTimeMillis());
				int curVersion = fragment.appConfig.getCurVersion();
				// version and forceupdate are read as strings and parsed. A missing field or
				// non-numeric text throws, is caught and printed below, and no dialog appears.
				int lastVersion = Integer.parseInt(response.getString("version"));
				int forceUpdate = Integer.parseInt(response.getString("forceupdate"));
				// For example, installed 5 with version "6" continues; version "0", or one equal
				// to the installed version, shows nothing.
				if (lastVersion != 0 && lastVersion > curVersion) {
					if (response.has("updateurl")) {
						fragment.updateUrl = response.getString("updateurl");
						fragment.appConfig.setNewVersion(true);
						String changeLog = "";
						if (response.has("changelog")) {
							changeLog = response.getString("changelog");
						}
						if (Strings.isBlank(changeLog)) {
							changeLog = fragment.getString(R.string.version_pop_title);
						}
						if (fragment.updateDialog == null) {
							// forceupdate 0 gives a dialog with a negative button; any other value
							// omits it. The choice is fixed when the builder is first created,
							// because later responses only change the message.
							if (forceUpdate == 0) {
								fragment.updateDialog = SimpleDialogFragment
										.createBuilder(fragment.activity, fragment.getFragmentManager()).setRequestCode(
										102).setTitle(R.string.dialog_upgrade).setMessage((CharSequence) changeLog)
										.setPositiveButtonText(R.string.btn_positive_yes).setNegativeButtonText(R.string.btn_positive_no);

							} else {
								// Forced update: the dialog cannot be dismissed
								fragment.updateDialog = SimpleDialogFragment
										.createBuilder(fragment.activity, fragment.getFragmentManager()).setRequestCode(102)
										.setTitle(R.string.dialog_upgrade).setMessage((CharSequence) changeLog).setPositiveButtonText(R.string.btn_positive_yes).setCancelable(false).setCancelableOnTouchOutside(false);
							}
						} else {
							fragment.updateDialog.setMessage((CharSequence) changeLog);
						}
						fragment.updateDialog.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
