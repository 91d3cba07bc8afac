/*
 * Withdrawal request screen: the user picks a bank account, enters an amount and submits it to the
 * server. The bank choice arrives as an EventBus event in onEventMainThread, which stores bankId
 * and shows the bank name, a masked account and the logo. bankId stays 0 until such an event, and
 * submitWithdraw refuses to send while it is 0. PayApplyActivity_ sets the view fields and the
 * processing and balance values before the screen is shown. The other methods open the bank
 * picker, the withdrawal records and a help page in new activities.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.NetworkImageView;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class PayApplyActivity extends FragmentActivity
{
	//region views.
	public TextView accountView;
	public TextView bankNameView;
	public TextView amountInput;

	public TextView balanceView;

	public Button submitButton;
	public NetworkImageView bankLogo;

	public ImageButton backButton;
	//endregion

	public boolean processing = false;
	/**
	 * balance is used when the intent carries no balance extra; a bankId of 0 means no account is
	 * picked yet, and only a kind-3 event sets it.
	 */
	public String balance = "0.00";
	public long bankId = 0;

	private final String pageName = "PayApplyPage";
	PayApplyActivity activity;

    private CorePrefs session;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; between the two calls the bus delivers bank picks to
        // onEventMainThread.
        EventBus.getDefault().register(this);

        activity = this;
        session = CorePrefs.getInstance(activity);
        ActivityStack.add(this);
	}

	@Override
	protected void onDestroy()
	{
        EventBus.getDefault().unregister(this);
		ActivityStack.remove(this);
		super.onDestroy();
	}

	final void close()
	{
		activity.finish();
		activity.overridePendingTransition(2130968587, 2130968588);
	}

    public final void openPayRecords()
    {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setClass(activity, PayRecordActivity_.class);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(2130968585, 2130968586);
    }

    final void openBankSelect()
    {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setClass(activity, MyBankSelectActivity_.class);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(2130968585, 2130968586);
    }

    final void openWithdrawHelp()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity, WebViewActivity_.class);
        // The help URL carries the phone type and the current member id as query parameters; the
        // title comes from a string resource.
        intent.putExtra("url", "http://api.app.example/dt/help/tixian/v1" + "?phonetype=android" + "&memberid=" + MainApplication.getInstance().getUserInfo().getMemberId());
        intent.putExtra("title", getString(2131034287));
        activity.startActivity(intent);
    }

    final void submitWithdraw()
    {
        // The checks run in order network, bank, amount. The first one that fails shows its toast
        // and returns before any dialog or request.
        if (!this.session.isNetworkAvailable())
        {
            ToastUtil.makeText(activity, getString(2131034434), Toast.LENGTH_SHORT).show();
            return;
        }

        if (this.bankId <= 0)
        {
            ToastUtil.makeText(activity, getString(2131034353), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only emptiness is checked here; the amount text is sent unparsed.
        if (TextUtils.isEmpty(this.amountInput.getText()))
        {
            ToastUtil.makeText(activity, getString(2131034354), Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog cannot be cancelled by the user. It is handed to
        // PayApplyResponseHandler together with the activity.
        DialogFragment progress = ProgressDialogFragment.createBuilder(activity, getSupportFragmentManager()).setMessage(2131034355).setCancelable(false).setCancelableOnTouchOutside(false).show();
        RequestParams params = new RequestParams();
        params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
        params.put("amount", amountInput.getText().toString());
        params.put("bankid", String.valueOf(bankId));
        ApiClient.getInstance().applyPay(params, new PayApplyResponseHandler(this, progress));
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so the view updates
     * here are on the UI thread. Only kind 3 with a target is handled; other events are ignored.
     */
    public void onEventMainThread(TrackedItem item)
    {
        if(3 ==  item.getKind() && null != item.getTarget()){
            bankId = item.getTarget().getId();
            bankNameView.setText(item.getTarget().getBankName());
            // Concatenating with an empty string makes the card number text. tempCard keeps its
            // last four characters, so "6222001234" gives "1234"; anything shorter than four is
            // kept whole.
            String tempNumber = "" + item.getTarget().getCardNo();
            String tempCard = tempNumber;
            if (tempNumber.length() >= 4) {
                tempCard = tempNumber.substring((tempNumber.length() - 4), tempNumber.length());
            }
            // For the one bank name compared here, an account that contains '@' is masked around
            // the '@' instead of showing its last four characters.
            if (item.getTarget().getBankName() != null && item.getTarget().getBankName().equals("支付宝")) {
                String zhifubao = "";
                // mask the part of the account name before the '@'
                if (tempNumber.indexOf("@") != -1) {
                    if (tempNumber.indexOf("@") > 3) {
                        zhifubao = tempNumber.substring(0, tempNumber.indexOf("@") - 3) + "***" + tempNumber.substring(tempNumber.indexOf("@"), tempNumber.length());
                    } else if (tempNumber.indexOf("@") == 2) {
                        zhifubao = tempNumber.substring(0, tempNumber.indexOf("@") - 2) + "**" + tempNumber.substring(tempNumber.indexOf("@"), tempNumber.length());
                    } else {
                        zhifubao += "***" + tempNumber.substring(tempNumber.indexOf("@"), tempNumber.length());
                    }
                    accountView.setText(zhifubao);
                }else{
                    // Without '@' the label shows the fixed prefix followed by tempCard.
                    accountView.setText("尾号" + tempCard);
                }
            } else {
                accountView.setText("尾号" + tempCard);
            }

            // The account view may start hidden; it becomes visible once an account has been
            // chosen.
            if(accountView.getVisibility() != View.VISIBLE){
                accountView.setVisibility(View.VISIBLE);
            }
            // The logo is loaded only when an image URL is given; an empty value leaves the
            // earlier logo in place.
            if(!TextUtils.isEmpty(item.getTarget().getBankImg())){
                bankLogo.displayImage2(item.getTarget().getBankImg(),2);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onBackPressed() {
        // finish follows super so the screen closes even when super only pops a fragment back
        // stack, with the same exit animation as close.
        super.onBackPressed();
        activity.finish();
        activity.overridePendingTransition(2130968587, 2130968588);
    }
}
