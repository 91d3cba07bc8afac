/*
 * Shows a grid of background images for the member and saves the tapped one as the new background.
 * onCreate registers the activity with ActivityStack and builds the adapter. loadBackgrounds needs
 * gridView already assigned; it attaches the adapter and click handling and requests the list
 * through ApiClient.listBg. A tap posts the chosen URL through ApiClient.modifyBg, and both
 * requests show a non-cancelable progress dialog that is handed to their response handler.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class SysBgListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    SysBgListActivity thisActivity;
    public GridView gridView;
    public ImageButton backButton;

    protected QuickAdapter<String> adapter;
    /**
     * Used only for its network availability check before each request.
     */
    private CorePrefs networkHelper;
    
    /**
     * Page name passed to MobclickAgent at page start and end.
     */
    private final String sysBgPageName = "SysBgListPage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = SysBgListActivity.this;
        networkHelper = CorePrefs.getInstance(thisActivity);
        // Paired with ActivityStack.remove in onDestroy, so the stack drops this activity when it
        // is destroyed.
        ActivityStack.add(this);
        // Created before any view exists; it is attached to gridView only in loadBackgrounds.
        adapter = new SysBgListAdapter(this, thisActivity);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Same finish with slide-out transition as onBackPressed, without calling super.onBackPressed.
     */
    final void closeWithTransition() {
        thisActivity.finish();
        thisActivity.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        thisActivity.finish();
        thisActivity.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    /**
     * Adapter and item listener are set even when offline. Without a network, only a toast
     * appears, and no dialog or request is made.
     */
    protected final void loadBackgrounds() {
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        if (!networkHelper.isNetworkAvailable()) {
            ToastUtil.makeText(thisActivity, getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
        } else {
        	DialogFragment f = ProgressDialogFragment.createBuilder(thisActivity, getSupportFragmentManager())
            		.setMessage("正在加载，请稍后...")
            		.setCancelable(false)
            		.setCancelableOnTouchOutside(false)
            		.show();
            RequestParams params = new RequestParams();
            params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
            ApiClient.getInstance().listBg(params, new SysBgListLoadHandler(this, f));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // When the tapped background already equals the user's bgUrl, nothing happens: no network
        // check, no dialog, no request. For example, if bgUrl is the third item's URL, tapping the
        // third item is ignored and tapping any other item posts that item's URL.
        if (position >= 0) {
        	final String container = adapter.getItem(position);
            if (!container.equals(MainApplication.getInstance().getUserInfo().getBgUrl())) {
                if (!networkHelper.isNetworkAvailable()) {
                    ToastUtil.makeText(thisActivity, getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
                } else {
                	DialogFragment f = ProgressDialogFragment.createBuilder(thisActivity, getSupportFragmentManager())
                    		.setMessage("正在保存封面，请稍后...")
                    		.setCancelable(false)
                    		.setCancelableOnTouchOutside(false)
                    		.show();
                    RequestParams pms = new RequestParams();
                    pms.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
                    pms.put("bgurl", container);
                    // The handler receives the progress dialog and the chosen URL together.
                    ApiClient.getInstance().modifyBg(pms, new SysBgListSaveHandler(this, f, container));
                }
            }
        }
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		// Page end is reported before the session pause, the reverse of the order used in
		// onResume.
		com.umeng.analytics.MobclickAgent.onPageEnd(sysBgPageName);
		com.umeng.analytics.MobclickAgent.onPause(thisActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(sysBgPageName);
		com.umeng.analytics.MobclickAgent.onResume(thisActivity);
	}
}
