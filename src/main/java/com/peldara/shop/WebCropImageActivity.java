/*
 * Shows a web page and lets the user crop a snapshot of it. showCropper puts the web view's
 * drawing cache into cropImageView at the ratio held in aspectRatioX and aspectRatioY. saveImage
 * writes the cropped region as a JPEG into the app image directory and announces it to the media
 * store and the media scanner. hideCropper hides the overlay and drops the cache, so the next
 * snapshot is fresh. The ratio survives recreation through the saved instance state, and the views
 * must be bound before these methods or onDestroy run.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.StoragePaths;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.MyWebView;
import com.edmodo.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *在webview页面添加CropImageView，在截取webview内容后，再从画面上截取。
 */
public class WebCropImageActivity extends Activity {

    public ImageButton backButton;

    public RelativeLayout cropContainer;

    public MyWebView webView;

    public ProgressBar progressBar;

    public CropImageView cropImageView;

    public View cropLayout;

    public ImageButton rotateButton;

    public TextView titleView;

    private WebCropImageActivity self;

    public CorePrefs settings;

    private final String pageName = "WebCropImagePage";

    /**
     * 10 by 10 gives a square crop frame; resetCrop reapplies it.
     */
    private int aspectRatioX = 10;
    private int aspectRatioY = 10;
    private final static String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private final static String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";


    public String url="";

    public String title="";

    public String notifyType="";

    final void showCropper() {
        // Enables the drawing cache
        webView.setDrawingCacheEnabled(true);

        // Allows the system to optimize and cache the drawing
        webView.buildDrawingCache();

        // Gets the bitmap associated with the cache.
        Bitmap b = webView.getDrawingCache();
        // If no cache bitmap is produced, the overlay is still shown with whatever image
        // cropImageView held before.
        if (b != null) {
            cropImageView.setAspectRatio(aspectRatioX,aspectRatioY);
            cropImageView.setImageBitmap(b);
        }
        cropContainer.setVisibility(View.VISIBLE);
    }

    final void close() {
        finish();
    }

    final void hideCropper() {
        cropContainer.setVisibility(View.GONE);
        // Dropping the cache makes the next showCropper build a new snapshot of the page as it
        // looks then.
        webView.destroyDrawingCache();
    }

    final void resetCrop() {
        cropImageView.setAspectRatio(aspectRatioX,aspectRatioY);
    }

    final void saveImage () {
       Bitmap cropped = cropImageView.getCroppedImage();

        // No cropped bitmap: show a toast and write nothing.
        if(cropped==null){
            ToastUtil.makeText(self,"图片为空~~~",Toast.LENGTH_SHORT).show();
        }else{
            File appDir = new File(new StoragePaths(this).getImageDir());
            if(!appDir.exists()){
                // Creates the directory together with any missing parent directories.
                appDir.mkdirs();
            }

            // Named after the current time in milliseconds, so saves made in different
            // milliseconds get different files.
            String fname = System.currentTimeMillis() + ".jpg";
            File file = new File (appDir, fname);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality 100, the highest JPEG setting.
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failed open or write returns here once the finally block has closed the
                // stream, so no media-store entry and no success toast follow.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // Also adds a copy to the system image collection; a FileNotFoundException here is
                // ignored, and the broadcast and toast still follow.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), fname, null);
            } catch (FileNotFoundException e) {
            }

            // Asks the media scanner to index the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));

            ToastUtil.makeText(self,"图片保存成功",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // Back steps through the web history first and leaves the activity only when there is
        // none.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(2130968587, 2130968588);
        }
    }

    final void goBack(){

        // For notify type "newinfo" the main tab screen is started and this activity finishes
        // regardless of web history; otherwise back steps through the history before finishing.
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
        settings = CorePrefs.getInstance(self);
        ActivityStack.add(this);
    }

    @Override
    protected  void onDestroy(){
        // Releases the snapshot held in the web view's drawing cache.
        webView.destroyDrawingCache();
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

    /**
     * Restores the crop aspect ratio saved in onSaveInstanceState.
     *
     * @param savedInstanceState Bundle received from a call to onSaveInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        aspectRatioX = savedInstanceState.getInt(ASPECT_RATIO_X);
        aspectRatioY = savedInstanceState.getInt(ASPECT_RATIO_Y);
    }

    /**
     * Saves the crop aspect ratio.
     *
     * @param outState Bundle to save instance details
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ASPECT_RATIO_X, aspectRatioX);
        outState.putInt(ASPECT_RATIO_Y, aspectRatioY);
    }
}
