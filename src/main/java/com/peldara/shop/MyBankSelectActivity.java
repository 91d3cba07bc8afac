/*
 * Shows the signed-in member's bank cards in a pull-to-refresh list and hands back the one the
 * user taps. onCreate registers the activity in ActivityStack and builds the adapter. setupList
 * needs that adapter and a bound listView; it wires the list and starts a refresh through
 * BankSelectListener. loadBanks sends the member id to listFinanceBank with
 * MyBankSelectResponseHandler. A tap posts the card on the default EventBus and closes the screen.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.model2.BankCard;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class MyBankSelectActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    MyBankSelectActivity activity;

    private CorePrefs session;
    Date openTime = new Date();

    public XListView listView;

    public ImageButton backButton;

    protected QuickAdapter<BankCard> adapter;

    private final String pageName = "SelectBankPage";


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    /**
     * Both back press and a successful pick end here: the screen finishes with the
     * open_next/close_last transition.
     */
    final void closeActivity() {
        activity.finish();
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_last);
    }

    /**
     * 初始化银行卡列表
     */
    protected final void setupList() {
        listView.setAdapter(adapter);
        // Pull-to-load stays off, so rows arrive only through refresh.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(this);
        listView.setListViewListener(new BankSelectListener(this));
        listView.startRefresh();
    }

    public final void loadBanks() {
        // Offline, the pending refresh is stopped so the list does not stay in its refreshing
        // state.
        if (!session.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
            listView.stopRefresh();
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));

            ApiClient.getInstance().listFinanceBank(requestParams, new MyBankSelectResponseHandler(this));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = CorePrefs.getInstance(this);
        // 将当前Activity加入列表
        ActivityStack.add(this);

        adapter = new BankSelectAdapter(this, activity);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is skipped and later positions shift down by one, so a tap at position 3
        // reads adapter item 2.
        if (i > 0) {
        	BankCard item = adapter.getItem(i - 1);
            if (item != null) {
            	// The chosen card reaches subscribers as a TrackedItem before this screen closes.
            	EventBus.getDefault().post(new TrackedItem(item));
                closeActivity();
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
}
