/*
 * Screen for adding a bank card for the logged-in member. loadBankInfo shows the holder name, then
 * requests the member's bank list behind a progress dialog and passes the dialog to
 * BankListResponseHandler. showBankPopup shows bankList in a grid with BankSelectionHandler as its
 * listener. submitBankCard checks the network, bankCode and the card number in that order, then
 * posts the member id, card number and bank code.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.component.BankGridPopup;
import com.peldara.dt.model2.KeyValue;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.ArrayList;

public class BankAddActivity extends FragmentActivity {
    private final static String pageName = "AddBankPage";
    private CorePrefs userSession;
    BankAddActivity activity;
    private BankGridPopup bankPopup;
    
    public ImageButton backButton;
    public TextView holderText;
    public TextView cardNumberEdit;
    
    /**
     * Starts empty; submitBankCard refuses to send while it is empty.
     */
    public String bankCode = "";
    /**
     * Passed to the bank popup each time it is shown.
     */
    public ArrayList<KeyValue> bankList = new ArrayList<KeyValue>();
    
    protected final void loadBankInfo() {
        // The label is the holder_text resource followed by the member's real name, and it is set
        // even when there is no network.
        holderText.setText(getString(R.string.holder_text) + MainApplication.getInstance().getUserInfo().getRealName());
        if (!this.userSession.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.no_available_network), 
                    Toast.LENGTH_SHORT).show();
        } else {
            // Show the progress dialog
            DialogFragment dlg = ProgressDialogFragment.createBuilder(activity,
                    getSupportFragmentManager()).setMessage("正在加载银行信息").setCancelable(false).setCancelableOnTouchOutside(false).show();
            RequestParams params = new RequestParams();
            // The member id is sent as a decimal string.
            params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
            ApiClient.getInstance().listBankInfo(params, new BankListResponseHandler(this, dlg));
        }
    }
    
    final void closeActivity() {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }
    
    /**
     * super.onBackPressed already finishes the activity; the explicit finish call is followed by
     * the slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }
    
    final void submitBankCard() {
        // Each failed check shows its own toast and sends nothing.
        if (!this.userSession.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.no_available_network), 
                    Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(bankCode)) {
                ToastUtil.makeText(activity, getString(R.string.tip_empty_bank_code), 
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(cardNumberEdit.getText())) {
                ToastUtil.makeText(activity, getString(R.string.tip_empty_bank_cardNumber), 
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Show the progress dialog
            DialogFragment dlg = ProgressDialogFragment.createBuilder(activity,
                    getSupportFragmentManager()).setMessage(R.string.bank_info_submiting).setCancelable(false).setCancelableOnTouchOutside(false).show();
            RequestParams params = new RequestParams();
            params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
            // The card number is sent exactly as typed, without trimming.
            params.put("cardno", cardNumberEdit.getText().toString());
            params.put("bankcode", bankCode);
            ApiClient.getInstance().saveFinanceBank(params, new BankAddSubmitResponseHandler(this, dlg));
        }
    }
    
    /**
     * Created once and reused; the current holder text and bankList are reloaded each time, and a
     * showing popup is dismissed before it is shown again below backButton.
     */
    final void showBankPopup() {
        if(bankPopup == null) {
        	bankPopup = new BankGridPopup(activity);
        	bankPopup.setSelectListener(new BankSelectionHandler(this));
        }
        bankPopup.loadCategories(holderText.getText().toString(), bankList);
        if(bankPopup.isShowing()) {
        	bankPopup.dismiss();
        }
        bankPopup.setAnimationStyle(0);
        bankPopup.showAsDropDown(backButton);
        bankPopup.update();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        this.userSession = CorePrefs.getInstance(this);
        ActivityStack.add(this);
    };
    
    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        // Dismissed on pause so the popup does not stay above a hidden activity.
        if(bankPopup != null) {
        	bankPopup.dismiss();
        }
        
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
        com.umeng.analytics.MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(pageName);
        com.umeng.analytics.MobclickAgent.onResume(activity);
    }

}
