/*
 * Shows a web page in a MyWebView with a title, progress bar, refresh and back buttons, and
 * records page timing under pageName while resumed. Back navigation walks the web view's history
 * before leaving, and goBack instead opens the main tab screen when notifyType is "newinfo". The
 * view fields are public and stay null until assigned, so webView must be bound before reloadPage,
 * onBackPressed or goBack run.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends Activity {


    public MyWebView webView;


    public ProgressBar progressBar;



    public Button refreshButton;


    public ImageButton backButton;

    public TextView titleView;

    private WebViewActivity self;



    private final String pageName = "WebViewPage";


    public String url="";


    public String title="";


    public String notifyType="";

    static void prepareActivity() {
    }

    final void reloadPage(){
        webView.reload();
    }

    final void close() {
        finish();
    }

    /**
     * The menu button has no action.
     */
    final void doNothing() {
    }

    @Override
    public void onBackPressed() {

        // Back steps through the web history first and finishes only when there is none.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(2130968587, 2130968588);
        }
    }

    final void goBack(){

        // For "newinfo" the main tab screen is started and this activity finishes regardless of
        // web history; otherwise the page history is used first.
        if(notifyType.equals("newinfo")){
            Intent intent = new Intent();
            intent.setClass(self,MainTabActivity_.class);
            //将Intent传递给Activity
            self.startActivity(intent);
        }
        else{
            if(webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }

        self.finish();
        overridePendingTransition(2130968587, 2130968588);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // Registered in ActivityStack here and removed in onDestroy.
        ActivityStack.add(this);
    }

    @Override
    protected  void onDestroy(){
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(self);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(self);
    }

}
