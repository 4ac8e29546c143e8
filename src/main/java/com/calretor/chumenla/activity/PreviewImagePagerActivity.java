/*
 * Shows one picked image for editing, chosen by index from the "imgs" list in the Intent extras.
 * Type 0 images are loaded by URI into a plain ImageView, with the crop tools hidden. Type 1
 * images are decoded from a file into a square crop view with rotate and save buttons. Delete,
 * rotate, save and back clicks go to separate listener classes, and the back key broadcasts the
 * stored extras bundle and closes the screen.
 */
package com.calretor.chumenla.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.cropper.CropImageView;

import java.util.ArrayList;

/**
 * 选择图片后，需要编辑的裁剪图片。
 */
public class PreviewImagePagerActivity extends BaseActivity {
	Handler handler = new ImageSelectHandler(this);
	private TextView deleteText;
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Kept whole so the back key can send the same bundle out in its broadcast.
	 */
	Bundle extras;
	ArrayList images;
	int currentIndex = 0;
	CropImageView cropView;
	private Button cropLeftButton;
	private Button cropRightButton;
	private Button cropSaveButton;
	private LinearLayout editLayout;
	private ImageView imageShow;
	private DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ProgressDialog progressDialog = null;

	private void setListeners() {
		deleteText.setOnClickListener(new PreviewConfirmListener(this));
		backButton.setOnClickListener(new PreviewBackKeyListener(this));
		cropLeftButton.setOnClickListener(new PreviewRotateLeftListener(this));
		cropRightButton.setOnClickListener(new PreviewRotateRightListener(this));
		cropSaveButton.setOnClickListener(new PreviewSaveListener(this));
	}

	/**
	 * Asks for confirmation before deleting; the confirm and cancel buttons use their own listener
	 * classes, and nothing is deleted here.
	 */
	final void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage(getResources().getString(R.string.delete_confirm));
		builder.setPositiveButton(
				getResources().getString(R.string.confirm),
				new PreviewDeleteConfirmListener(this));

		builder.setNegativeButton(
				getResources().getString(R.string.cancel),
				new PreviewDeleteCancelListener(this));
		builder.create().show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.preview_image_pager);
		displayOptions = ImageHelper.buildDisplayOptions();
		deleteText = (TextView) findViewById(R.id.top_text_right);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		deleteText.setText("删除");
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("编辑");
		extras = getIntent().getExtras();
		images = extras.getParcelableArrayList("imgs");
		// The index defaults to 0 and is used directly, so it must lie within the list.
		currentIndex = extras.getInt("image_index", 0);
		deleteText.setVisibility(View.VISIBLE);
		cropView = (CropImageView) findViewById(R.id.CropImageView);
		cropLeftButton = (Button) findViewById(R.id.imagefilter_crop_left);
		cropRightButton = (Button) findViewById(R.id.imagefilter_crop_right);
		cropSaveButton = (Button) findViewById(R.id.imagefilter_crop_save);
		editLayout = (LinearLayout) findViewById(R.id.ll_edit);
		imageShow = (ImageView) findViewById(R.id.image_show);
		// Type values other than 0 or 1 match neither branch, leaving the crop view shown without
		// an image.
		if (((PicInfo) images.get(currentIndex)).getType() == 0) {
			cropView.setVisibility(View.GONE);
			imageShow.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			String uri = ((PicInfo) images.get(currentIndex)).getPath();
			// For URI-loaded images, the "t_business" part of the path is replaced by "business"
			// before loading.
			uri = uri.replace("t_business", "business");
			imageLoader.displayImage(uri, imageShow,
					displayOptions);
		} else if (((PicInfo) images.get(currentIndex)).getType() == 1) {
			// The file is decoded scaled to the screen width, and the crop is then locked to a 1:1
			// ratio.
			cropView.setImageBitmap(BitmapUtils.decodeFile(
					((PicInfo) images.get(currentIndex)).getPath(),
					CommonUtils.getScreenWidth(this)));
			cropView.setAspectRatio(10, 10);
		}
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event counts; repeats from holding the key fall through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Receivers of this action get the bundle, including "imgs" and "image_index".
			Intent intent = new Intent("com.calretor.SELECT_IMAGE_COMPLETED");
			intent.putExtras(extras);
			this.sendBroadcast(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
