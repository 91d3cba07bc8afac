/*
 * Shows the signed-in user's account page: this class sets up image options, the activity stack
 * entry, analytics page tracking and the two ways to leave, while the subclass binds and fills the
 * views.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.util.ActivityStack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountInfoActivity extends Activity{
	private MyAccountInfoActivity activity;
	private final String pageName = "MyAccountInfoPage";
	public DisplayImageOptions avatarOptions;
	public TextView shopNameView;
	public TextView realNameView;
	public TextView wechatView;
	public TextView phoneView;
	public TextView idCardView;
	public CircleImageView avatarView;
	public View authPromptView;
	public View authDoneView;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        ActivityStack.add(this);

		// Built before the subclass sets the layout, since onViewChanged passes these options to
		// ImageLoader for the avatar; one default image covers loading, an empty URL and a failed
		// load, and RGB_565 uses two bytes per pixel instead of four.
		avatarOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_avatar_big)
					.showImageForEmptyUri(R.drawable.default_avatar_big)
					.showImageOnFail(R.drawable.default_avatar_big)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
    }

	protected void onDestroy() {
		ActivityStack.remove(activity);
		super.onDestroy();
	}

    final void finishWithTransition() {
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_backward_right_in, R.anim.anim_backward_right_out);
    }

	/**
	 * Finishes after starting AuthActivity_, so pressing back on that screen does not return to
	 * this page.
	 */
	final void openAuth() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity, AuthActivity_.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		activity.finish();
	}

	@Override
	public void onBackPressed() {
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_backward_right_in, R.anim.anim_backward_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same pageName, so each visit is timed
		// as one page.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(activity);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(activity);
	}
}
