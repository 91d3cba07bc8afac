/*
 * Base about screen that a subclass wires to its views. For its whole lifetime it stays registered
 * in ActivityStack, and it reports page start and end to MobclickAgent on resume and pause. Its
 * package-level actions close the screen with a transition, open the user agreement or the guide
 * in other activities, and show or hide a share popup. The public view fields begin null;
 * AboutActivity_ fills them, and togglePopup needs versionText set because it anchors the popup
 * there.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldara.dt.component.SharePopup;
import com.peldara.dt.util.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity {
    private final String pageName = "AboutPage";
    private AboutActivity activity;
    public TextView versionText;
    public ImageButton backButton;

    /**
     * Stays null until the first togglePopup call, so any code that reads it must check for null.
     */
    protected SharePopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the helper methods below can act on this instance as the activity.
        activity = this;

        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);

        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides a share popup that is still showing before the page is left, so it does not stay
        // on screen over a paused activity.
        if (popup != null) {
            popup.dismiss();
        }

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the closing transition is applied.
        closeWithAnimation();
    }

    final void closeWithAnimation() {
        activity.finish();
        // overridePendingTransition only exists from API level 5 (ECLAIR), so older platforms
        // close without the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
        }
    }

    final void openAgreement() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity, WebViewActivity_.class);
        // The page address carries the phone type and the current member id, so the application's
        // user info must be loaded before this runs.
        intent.putExtra("url", "http://api.app.example/dt/ptxy/v1?phonetype=android&memberid=" + MainApplication.getInstance().getUserInfo().getMemberId());
        intent.putExtra("title", getString(R.string.id_dts_user_agreement));
        activity.startActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }

    final void togglePopup() {
        // Created once on demand and reused afterwards, which lets later calls toggle the same
        // popup instance.
        if (popup == null) {
            popup = new SharePopup(activity);
        }

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            // Uses versionText only to find the window to attach to; the popup sits at the bottom,
            // centered horizontally, with zero offsets.
            popup.showAtLocation(versionText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popup.update();
        }
    }

    final void openGuide() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(activity, GuideActivity_.class);
        // Marks the guide launch as coming from this screen by setting the "from" extra to
        // "about".
        intent.putExtra("from", "about");
        activity.startActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }
}
