/*
 * Saves the cropped image to outputUri when the attached view is clicked. It first rejects an
 * empty path or a null crop with a toast. It then writes the bitmap as JPEG at quality 100 while a
 * progress dialog shows. Once the write succeeds, it may post a Code event carrying cropEventType,
 * then closes the screen with a slide transition.
 */
package com.peldara.shop;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.peldara.dt.model.Code;
import com.peldara.dt.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class CropImageSaveClickListener implements View.OnClickListener {
	final CropImageActivity activity;
	
	CropImageSaveClickListener(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// outputUri is used as a plain file system path and is not parsed as a URI.
		if (TextUtils.isEmpty(activity.outputUri)) {
			ToastUtil.makeText(activity.activity, "保存路径为空~~~", Toast.LENGTH_SHORT).show();
		} else {
			Bitmap croppedImage = activity.cropImageView.getCroppedImage();
			if (croppedImage == null) {
				ToastUtil.makeText(activity.activity, "图片为空~~~", Toast.LENGTH_SHORT).show();
			} else {
				activity.progressDialog.setMessage("请稍后...");
				activity.progressDialog.show();
				// An existing file at this path is overwritten, because FileOutputStream truncates
				// by default.
				File file = new File(activity.outputUri);
				boolean saved = false;

		        FileOutputStream fOut;
				try {
					fOut = new FileOutputStream(file);
			        // saved becomes true only if compress succeeds and the stream is then flushed
			        // and closed without an exception.
			        if(croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut)){
				        fOut.flush();
				        fOut.close();
				        saved = true;
			        }
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// A failed write toasts and keeps the screen open, without the event.
				if (!saved) {
					activity.progressDialog.dismiss();
					ToastUtil.makeText(activity.activity, "保存失败~~~", Toast.LENGTH_SHORT).show();
					return;
				}

				// The event is posted before the screen closes. A cropEventType of zero or less posts
				// nothing.
				if (activity.cropEventType > 0) {
					EventBus.getDefault().post(new Code(activity.cropEventType));
				}
				
				activity.progressDialog.dismiss();
				activity.finish();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		}
	}

}
