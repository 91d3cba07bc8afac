/*
 * Ends the guide when its image is tapped. It clears the guide flag in CorePrefs, then opens the
 * login screen or the main tab screen, depending on whether MainApplication reports a logged-in
 * user, and finishes the host activity.
 */
package com.peldara.dt.fragment.guide;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.LoginActivity_;
import com.peldara.shop.MainApplication;
import com.peldara.shop.MainTabActivity_;
import com.peldara.shop.R;
import com.peldara.dt.util.CorePrefs;

final class GuideFinishClickListener implements View.OnClickListener {
    final LastFragment fragment;

    GuideFinishClickListener(LastFragment fragmentfinal) {
        this.fragment = fragmentfinal;
    }

    @Override
    public final void onClick(View v) {
        // The explicit class set on each branch picks the target activity; the ACTION_VIEW action
        // does not decide it.
        Intent it = new Intent(Intent.ACTION_VIEW);

        CorePrefs.getInstance(fragment.activity).setHasGuide(false);

        if (!MainApplication.getInstance().isLoggedIn()) {
            it.setClass(fragment.activity, LoginActivity_.class);
            fragment.startActivity(it);
            // finish() removes the guide activity so Back does not return to it; the fade/hold
            // pair must come right after startActivity or finish to replace the default
            // transition.
            fragment.activity.finish();
            fragment.activity.overridePendingTransition(R.anim.fade,
                    R.anim.hold);
        } else {
            it.setClass(fragment.activity, MainTabActivity_.class);
            fragment.startActivity(it);
            fragment.activity.finish();
            fragment.activity.overridePendingTransition(R.anim.fade,
                    R.anim.hold);
        }

    }
}
