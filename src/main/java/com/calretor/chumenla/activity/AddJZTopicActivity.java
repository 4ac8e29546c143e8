/*
 * Lets the user write a topic with photos and submit it through ServerApi.addTopicWithPics under
 * type "4". The picture grid is driven by bitmapList, whose last entry is an add tile while fewer
 * than eight items are shown. Each camera result swaps that tile for the photo, adds the file to
 * fileList and rebuilds the adapter. onCreate restores the pending camera file, binds views and
 * listeners, registers an image-selection receiver that onDestroy removes, and starts
 * AddJZTopicLoadTask.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddJZTopicActivity extends BaseActivity {
	/**
	 * Camera target, kept across recreation under the key "photoFile".
	 */
	File photoFile = null;
	AddJZTopicImageAdapter picAdapter;
	ArrayList<PicInfo> picInfos = new ArrayList<PicInfo>();
	List fileList = new ArrayList();
	List bitmapList = new ArrayList();
	MyGridView picGrid;
	Context context;
	// 标题及内容
	String title = "";
	EditText contentInput;
	// 地点选择
	String province = "";
	String city = "";
	String area = "";
	String address = "";
	/**
	 * Passed to the adapter; it becomes true once the grid holds eight items and no add tile is
	 * appended.
	 */
	boolean picLimitReached = false;
	private ImageView confirmButton;
	private ImageView backButton;
	ProgressDialog progressDialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	String locationText = "";
	Bundle extras;
	private TextView titleView;
	TextView tipsView;
	LinearLayout tipsLayout;
	String selectedUri;
	private BroadcastReceiver imageSelectReceiver = new AddJZTopicImageReceiver(
			this);

	/**
	 * 设置照片布局
	 */
	private void setupPicGrid() {
		// An empty picture list starts the grid with only the add tile.
		if (picInfos == null || picInfos.size() == 0) {
			picLimitReached = false;
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.image_add);
			bitmapList.add(bitmap);
		}
		picAdapter = new AddJZTopicImageAdapter(this, bitmapList,
				picLimitReached);
		picGrid.setAdapter(picAdapter);
	}

	private void bindListeners() {
		picGrid.setOnItemClickListener(new AddJZTopicItemClickListener(this));
		confirmButton.setOnClickListener(new AddJZTopicSubmitListener(this));
		backButton.setOnClickListener(new AddJZTopicBackListener(this));
	}

	void findViews() {
		contentInput = (EditText) findViewById(R.id.et_content);
		picGrid = (MyGridView) findViewById(R.id.gv_pics);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.add_jztopic);

		confirmButton.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.image_confirm);
		backButton.setImageResource(R.drawable.top_back);

		tipsView = (TextView) findViewById(R.id.tv_tips);
		tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
	}

	/**
	 * 调用服务器接口进行数据提交
	 */
	public int submitTopic() {
		// The literal text "null" in address is sent as an empty string.
		if (address.equals("null")) {
			address = "";
		}

		// Sends the title field, the picture files and the location text; the value returned is
		// whatever ServerApi.resultCode holds once the call returns.
		ServerApi.addTopicWithPics(this.context, province, city, area, address,
				title, fileList, 0, 0, "4", 0, 0, "", "", "", "", locationText,
				"", Build.MODEL, Build.MANUFACTURER);
		return ServerApi.resultCode;
	}

	/**
	 * 选区照片方式，拍照、相册、衣橱
	 */
	void showPickDialog() {
		// Items 0 to 2 are camera, album and wardrobe; AddJZTopicPickerListener handles the chosen
		// index.
		String[] pickItems = new String[] { "相机拍摄", "手机相册", "衣橱" };
		new AlertDialog.Builder(this).setTitle("选择")
				.setItems(pickItems, new AddJZTopicPickerListener(this))
				.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String imagePath;
		File mFile;
		// Only OK results are handled, and of those only request 0, the camera.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// 拍照
				imagePath = photoFile.getAbsolutePath();
				if (imagePath != null) {
					mFile = new File(imagePath);
					picInfos.add(new PicInfo(imagePath, 1));
					if (fileList != null) {
						// The last entry is the add tile. It is removed before the photo goes in
						// and added back below if room remains.
						if (this.bitmapList.size() > 0)
							this.bitmapList.remove(this.bitmapList.size() - 1);
						fileList.add(mFile);

						Bitmap bitmap = BitmapUtils.decodeFile(mFile.getPath(),
								240);
						bitmap = CommonUtils.rotateBitmap(
								CommonUtils.getExifRotation(mFile.toString()),
								bitmap);
						bitmapList.add(bitmap);

						// For example, with seven photos the list is [7 photos, add]. An eighth
						// photo leaves eight entries, so no add tile is appended and the limit
						// flag is set.
						if (bitmapList.size() < 8) {
							picLimitReached = false;
							this.bitmapList.add(BitmapFactory.decodeResource(
									this.getResources(),
									R.drawable.image_add));
						} else {
							picLimitReached = true;
						}
					}
					// A new adapter is built, rather than the old one being notified, so it
					// receives the updated limit flag.
					picAdapter = new AddJZTopicImageAdapter(this, bitmapList,
							picLimitReached);
					picGrid.setAdapter(picAdapter);
				}
				break;
			}
		}
	}

	public static AddJZTopicActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored first so a camera result that arrives after recreation still has its file.
		photoFile = CommonUtils.getFile(savedInstanceState, "photoFile");
		this.context = this;
		instance = this;

		setContentView(R.layout.add_jztopic);
		findViews();
		setupPicGrid();
		bindListeners();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		this.registerReceiver(this.imageSelectReceiver, filter);
		
		new AddJZTopicLoadTask(this).execute();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "photoFile", photoFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(imageSelectReceiver);
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		// Back finishes the screen directly; held-key repeats go to the base class.
		if (i == android.view.KeyEvent.KEYCODE_BACK
				&& keyevent.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(i, keyevent);
	}
}
