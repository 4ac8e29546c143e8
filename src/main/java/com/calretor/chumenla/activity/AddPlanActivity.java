/*
 * Lets the user build a plan for the date passed as selectedDate from wardrobe pictures and submit
 * it through ServerApi.addTopicWithPics under type "6". The grid starts with an add tile. A picker
 * result under request 101 replaces every picture list with the comma-separated URLs it returns
 * and loads each one through the image loader, passing the URL's index. onCreate reads the date
 * before binding views, because the title shows it, and registers an image-selection receiver that
 * onDestroy removes.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AddPlanActivity extends BaseActivity {
	
	AddPlanImageAdapter picAdapter;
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
	 * Passed to the adapter; setupPicGrid sets it false when the grid starts with only the add
	 * tile.
	 */
	boolean hasNoPics = false;
	private ImageView confirmButton;
	private ImageView backButton;
	ProgressDialog progressDialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * Comma-joined URLs from the last picker result, sent with the plan.
	 */
	String uriText = "";
	/** The collocation's pictures by their place in its URL list, filled as they load. */
	Bitmap[] planBitmaps;
	Bundle extras;
	private TextView titleView;
	private String selectedDate;
	private BroadcastReceiver imageSelectReceiver = new AddPlanImageReceiver(
			this);

	/**
	 * 设置照片布局
	 */
	private void setupPicGrid() {
		if (picInfos == null || picInfos.size() == 0) {
			hasNoPics = false;
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.image_add);
			bitmapList.add(bitmap);
		}
		picAdapter = new AddPlanImageAdapter(this, bitmapList, hasNoPics);
		picGrid.setAdapter(picAdapter);
	}

	private void bindListeners() {
		picGrid.setOnItemClickListener(new AddPlanItemClickListener(this));
		confirmButton.setOnClickListener(new AddPlanSubmitListener(this));
		backButton.setOnClickListener(new AddPlanBackListener(this));
	}

	void findViews() {
		contentInput = (EditText) findViewById(R.id.et_content);
		picGrid = (MyGridView) findViewById(R.id.gv_pics);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		titleView = (TextView) findViewById(R.id.top_title);
		// selectedDate must already be set, which onCreate does before calling this.
		titleView.setText(selectedDate);

		confirmButton.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.image_confirm);
		backButton.setImageResource(R.drawable.top_back);

	}

	/**
	 * 调用服务器接口进行数据提交
	 */
	public int submitPlan() {
		// The literal text "null" in address is sent as an empty string.
		if (address.equals("null")) {
			address = "";
		}

		// Sends uriText and selectedDate along with the files; the value returned is
		// ServerApi.resultCode as it stands after the call.
		ServerApi.addTopicWithPics(this.context, province, city, area, address,
				title, fileList, 0, 0, "6", 0, 0, "", "", "", "", uriText,
				selectedDate, Build.MODEL, Build.MANUFACTURER);
		return ServerApi.resultCode;
	}

	/**
	 * 选区照片方式，衣橱搭配、衣橱
	 */
	void showPickDialog() {
		// Items 0 and 1 are wardrobe outfit and wardrobe; AddPlanPickerListener handles the chosen
		// index.
		String[] pickItems = new String[] { "衣橱搭配", "衣橱" };
		new AlertDialog.Builder(this).setTitle("选择")
				.setItems(pickItems, new AddPlanPickerListener(this)).create()
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String imagePath;
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				// The picker returns its choice as one comma-separated string in the "Uri" extra;
				// a new result discards all earlier pictures.
				imagePath = data.getStringExtra("Uri");
				if (imagePath != null) {
					fileList.clear();
					bitmapList.clear();
					picInfos.clear();
					String[] uris = imagePath.split(",");
					if (uris.length > 0) {
						StringBuffer buffer = new StringBuffer();
						// Holds one slot per URL, and each load listener receives its URL's index
						// i.
						planBitmaps = new Bitmap[uris.length];
						for (int i = 0; i < uris.length; i++) {
							buffer.append(uris[i]).append(",");
							// Each URL is shown and previewed with "business" replaced by
							// "t_business", while uriText keeps the unchanged form.
							picInfos.add(new PicInfo(uris[i].replace(
									"business",
									"t_business"), 0));
							imageLoader.loadImage(uris[i].replace(
									"business",
									"t_business"),
									displayOptions,
									new AddPlanImageLoadListener(this, uris, i));
						}

						// Drops the trailing comma: "u1,u2" is rebuilt as "u1,u2," and stored as
						// "u1,u2".
						if (buffer.length() > 0)
							uriText = buffer.substring(0, buffer.length() - 1);
					}
				}
				break;
			}
		}
	}

	public static AddPlanActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		instance = this;

		setContentView(R.layout.add_plan);
		// Read before findViews, which puts the date in the title bar; displayOptions must exist
		// before any picker result loads images.
		selectedDate = getIntent().getStringExtra("selectedDate");
		displayOptions = ImageHelper.buildDisplayOptions();
		findViews();
		setupPicGrid();
		bindListeners();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		this.registerReceiver(this.imageSelectReceiver, filter);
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
