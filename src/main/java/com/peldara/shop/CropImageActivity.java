/*
 * Crop screen built without the view-binding subclasses. onCreate sets the layout, reads
 * output_uri and CropImageEventType from the intent, and loads the input_uri image into a
 * fixed-ratio CropImageView. It then wires the cancel and submit buttons to their listeners, which
 * use the fields set here.
 */
package com.peldara.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.edmodo.cropper.CropImageView;

/**
 * Crops the picture at input_uri to the ASPECT_RATIO_X:ASPECT_RATIO_Y frame. Save writes the crop
 * to output_uri and posts Code(CropImageEventType); cancel only closes the screen.
 */
public class CropImageActivity extends Activity {
	CropImageActivity activity;
	public CropImageView cropImageView;
	public ProgressDialog progressDialog;
	public String outputUri;
	/**
	 * Read from the intent in onCreate, defaulting to 0 when the extra is absent.
	 */
	public int cropEventType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_crop_image);

		Intent intent = getIntent();
		outputUri = intent.getStringExtra("output_uri");
		cropEventType = intent.getIntExtra("CropImageEventType", 0);

		progressDialog = new ProgressDialog(activity);
		// Cannot be dismissed by the back key.
		progressDialog.setCancelable(false);

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setFixedAspectRatio(true);
		// Missing ratio extras default to 10 and 10, which gives a square frame.
		cropImageView.setAspectRatio(intent.getIntExtra("ASPECT_RATIO_X", 10), intent.getIntExtra("ASPECT_RATIO_Y", 10));
		// BitmapFactory.decodeFile returns null when the path is missing or cannot be decoded, so
		// the view then gets a null bitmap.
		cropImageView.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("input_uri")));

		// Both buttons are looked up without null checks, so the layout must contain cancel_button
		// and submit_button.
		findViewById(R.id.cancel_button).setOnClickListener(new CropImageCancelClickListener(this));
		findViewById(R.id.submit_button).setOnClickListener(new CropImageSaveClickListener(this));
	}
}
