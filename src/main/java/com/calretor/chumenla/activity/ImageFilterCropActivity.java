/*
 * Crops a picture from the path given in the intent. loadImage decodes the file and sizes the crop
 * frame by picType, where 1 is the default. On a missing or undecodable file it shows a toast,
 * sets result 0 (RESULT_CANCELED) and finishes. Confirm hands the work to a CropSaveClickListener,
 * with an ImageFilterCropHandler and progressDialog available for follow-up on the UI thread. Back
 * opens a confirm dialog instead of leaving straight away.
 */
package com.calretor.chumenla.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.clip.CropImageView;

public class ImageFilterCropActivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleView;
	private TextView confirmButton;
	
	CropImageView cropView;
	private int picType;

	String path;
	private Bitmap bitmap;
	ProgressDialog progressDialog = null;
	/**
	 * Created with the activity object, so it is bound to the main thread's looper.
	 */
	Handler handler = new ImageFilterCropHandler(this);

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		confirmButton = (TextView) this.findViewById(R.id.top_text_right);
		titleView = (TextView) this.findViewById(R.id.top_title);
		backButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		titleView.setText(this.getResources().getString(R.string.edit_head));
		confirmButton.setText(this.getResources().getString(R.string.confirm));
		cropView = (CropImageView) this.findViewById(R.id.imagefilter_crop_display);
	}
	
	// picType 2 crops to 720x400, picType 1 to a 240x240 square
	private void setCropSize(Bitmap bitmap) {
		// Other picType values set no drawable, leaving the crop view empty.
		if(picType==2) {
			cropView.setDrawable(new BitmapDrawable(this.bitmap),720,400);
		    
		} else if(picType==1) {
		   cropView.setDrawable(new BitmapDrawable(this.bitmap),240,240);
		}
	}

	private void initListeners() {
		backButton.setOnClickListener(new ImageFilterBackListener(this));
		confirmButton.setOnClickListener(new CropSaveClickListener(this));
		
	}

	private void loadImage() {
		path = this.getIntent().getStringExtra("path");
		// Read together with the path, so setCropSize sees the caller's type; 1 is used if none is
		// given.
		picType=this.getIntent().getIntExtra("picType", 1);
		try {
			bitmap = BitmapUtils.decodeBitmap(path);
			
			// A null decode and a thrown exception lead to the same toast, cancel and finish, so
			// the caller gets the same cancel result either way.
			if(bitmap==null) {
				CommonUtils.showToastText(this,this.getResources().getString(R.string.image_not_found));
				setResult(0);
				this.finish();
			} else {
				setCropSize(bitmap);
			}
			
		} catch (Exception e) {
			CommonUtils.showToastText(this,this.getResources().getString(R.string.image_not_found));
			setResult(0);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imagefilter_crop_activity);
		initViews();
		initListeners();
		// Must run after initViews, because setCropSize writes into cropView.
		loadImage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back opens the discard prompt instead of finishing; the first press is consumed, and
			// repeats go to the default handling.
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage(getResources()
					.getString(R.string.edit_cancel));
			// The confirm button uses CropCancelListener, which receives this activity; the cancel
			// button uses DialogCancelListener.
			builder.setPositiveButton(
					getResources().getString(R.string.confirm),
					new CropCancelListener(this));
			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogCancelListener(this));
			builder.create().show();
		}
}
