/*
 * Holds the eight input fields and submits what they contain. The KLHongbaoActivity_ subclass
 * binds them, attaches a text watcher to each and wires the submit button to submitInviteCode.
 * onInviteCodeEntered only hides the keyboard, using the input method manager the subclass
 * fetches. submitInviteCode joins the trimmed texts, checks the length and the network, shows a
 * progress dialog and hands it, with the request, to KLHongbaoResponseHandler.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

/**
 * Redeems a passphrase red packet: eight single-character inputs, read in order, make the
 * passphrase sent to the server.
 */
public class KLHongbaoActivity extends FragmentActivity {
  KLHongbaoActivity activity;
  public EditText inviteCodeInput1;
  public EditText inviteCodeInput2;
  public EditText inviteCodeInput3;
  public EditText inviteCodeInput4;
  public EditText inviteCodeInput5;
  public EditText inviteCodeInput6;
  public EditText inviteCodeInput7;
  public EditText inviteCodeInput8;
  /**
   * Set by the subclass in its onCreate, before this class's onCreate runs.
   */
  public InputMethodManager inputMethodManager;
  /**
   * Used here only for the network check before submitting.
   */
  private CorePrefs session;
  private final String pageName = "KLHongbaoPage";

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = this;
    session = CorePrefs.getInstance(this);
    ActivityStack.add(this);
  }

  protected void onDestroy() {
    ActivityStack.remove(this);
    super.onDestroy();
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(pageName);
    MobclickAgent.onPause(activity);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(pageName);
    MobclickAgent.onResume(activity);
  }

  /**
   * All eight characters are in: the keyboard is put away.
   */
  final void onInviteCodeEntered() {
    // Uses the eighth input's window token, so that field must be bound when this runs.
    inputMethodManager.hideSoftInputFromWindow(inviteCodeInput8.getWindowToken(), 0);
  }

  final void submitInviteCode() {
    EditText[] inputs = { inviteCodeInput1, inviteCodeInput2, inviteCodeInput3, inviteCodeInput4,
        inviteCodeInput5, inviteCodeInput6, inviteCodeInput7, inviteCodeInput8 };
    StringBuilder kouling = new StringBuilder();
    for (EditText input : inputs) {
      // Each box is trimmed and joined in box order, so spaces do not count toward the length.
      kouling.append(input.getText().toString().trim());
    }
    // The total length is compared with the box count, 8, not checked box by box: seven filled
    // boxes give 7 and the incomplete toast.
    if (kouling.length() < inputs.length) {
      ToastUtil.makeText(activity, R.string.kl_hongbao_incomplete).show();
    } else if (!session.isNetworkAvailable()) {
      ToastUtil.makeText(activity, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
    } else {
      // Cannot be cancelled by back or by a touch outside, so it stays until the code holding it
      // dismisses it; it is passed to the handler.
      DialogFragment progressDialog = ProgressDialogFragment.createBuilder(activity,
          getSupportFragmentManager()).setMessage(R.string.progress_submitting).setCancelable(false).setCancelableOnTouchOutside(false).show();
      RequestParams params = new RequestParams();
      params.put("kouling", kouling.toString());
      ApiClient.getInstance().redeemKouling(params, new KLHongbaoResponseHandler(this, progressDialog));
    }
  }
}
