/*
 * Gathers one wardrobe item's photos and details (category, season, buy date, price, description,
 * brand, place of purchase) and uploads them through the same server call used for topics.
 * onCreate reads the preselected category and season from the intent, binds the views, fills brand
 * and purchase suggestions from the "wardrobe" preferences, builds the picture grid and attaches
 * listener classes that receive this activity. Photos arrive through onActivityResult for the
 * camera or through the image-selection broadcast receiver. The package-visible string fields are
 * filled by those listeners before submitWardrobe sends them.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.MyAutoCompleteTextView;
import com.calretor.chumenla.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddWardrobeActivity extends BaseActivity {
	Context context;
	// 头部控件
	private TextView titleText;
	private ImageView backButton;

	private ImageView confirmButton;

	MyGridView picGridView;// 用来显示图片

	File cameraFile = null;// 用来保存照片文件路径
	ArrayList picInfos = new ArrayList();

	ImageListAdapter wardrobeAdapter;// 自定义适配器，用来显示图片

	List picFiles = new ArrayList();// 图片文件
	List picBitmaps = new ArrayList();// 图片bitmap
	String content = "";
	String category1 = "";
	String category2 = "";
	String extraInfo = "";

	Bundle savedBundle;

	/**
	 * Passed to ImageListAdapter; it is false while only the placeholder is shown, and the camera
	 * path rebuilds the adapter with true.
	 */
	boolean hasPics = false;// 是否有选择衣橱图片

	ProgressDialog progressDialog;
	private RelativeLayout rlDescription;
	private RelativeLayout rlBrand;
	private RelativeLayout rlPurchase;
	SharedPreferences preferences;
	SharedPreferences wardrobePreferences;

	TextView classifyText;
	TextView seasonText;
	TextView buyTimeText;
	EditText priceInput;
	EditText descriptionInput;
	MyAutoCompleteTextView brandInput;
	MyAutoCompleteTextView purchaseInput;

	private RelativeLayout rlClassify;
	private RelativeLayout rlSeason;
	private RelativeLayout rlBuyTime;
	private RelativeLayout rlPrice;
	String classifyName = "";
	String seasonName = "";

	String userId = "";
	String userPassword = "";
	String descriptionText = "";
	String brandText = "";
	String priceText = "";
	String purchaseText = "";
	String buyDate = "";
	String buyYear = "";
	String buyMonth = "";
	String buyDay = "";

	String tagA = "";
	String tagB = "";
	String tagC = "";
	String tagD = "";
	String tagE = "";
	String tagF = "";
	String tagG = "";
	String tagH = "";

	int dressType = -1;
	int seasonId = -1;

	public static AddWardrobeActivity instance = null;

	int submitResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		// Brings back the pending camera file after recreation; onSaveInstanceState saves it under
		// the same key.
		cameraFile = CommonUtils.getFile(savedInstanceState, "cameraFile");
		setContentView(R.layout.add_wardrobe);

		// Private preferences file that holds the comma-separated brand and purchase suggestion
		// lists read in findViews.
		wardrobePreferences = context.getSharedPreferences("wardrobe",
				Context.MODE_PRIVATE);
		// Both stay -1 when absent. findViews shows the passed category name when dressType is
		// above 0 and the season name when seasonId is 0 (all seasons) or above.
		dressType = getIntent().getIntExtra("dressType", -1);
		seasonId = getIntent().getIntExtra("seasonId", -1);
		classifyName = getIntent().getStringExtra("dressName");
		seasonName = getIntent().getStringExtra("seasonName");

		findViews();
		setupAdapters();
		setListeners();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		// Unregistered in onDestroy; the receiver field already exists because its initializer
		// runs when the object is built.
		this.registerReceiver(imageSelectReceiver, filter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "cameraFile", cameraFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(imageSelectReceiver);
	}

	private BroadcastReceiver imageSelectReceiver = new AddWardrobeImageReceiver(
			this);

	private void setupAdapters() {
		// picFiles is empty on creation, so the grid starts with the add placeholder only.
		if (picFiles.size() == 0 || picFiles == null) {
			Bitmap bMap = BitmapFactory.decodeResource(getResources(),
					R.drawable.image_add);
			picBitmaps.add(bMap);
			hasPics = false;

		}
		wardrobeAdapter = new ImageListAdapter(this, picBitmaps, hasPics);
		picGridView.setAdapter(wardrobeAdapter);

	}

	// 设置监听器
	private void setListeners() {
		picGridView.setOnItemClickListener(new AddWardrobeImageClickListener(
				this));
		confirmButton.setOnClickListener(new WardrobeSubmitClick(this));
		// Each detail row opens its own picker or field through a dedicated listener class that
		// gets this activity.
		backButton.setOnClickListener(new BackKeyClick(this));
		rlClassify.setOnClickListener(new CategoryPickerClick(this));
		rlSeason.setOnClickListener(new SeasonPickerClick(this));
		brandInput.setOnClickListener(new BrandDropDownClick(this));
		purchaseInput.setOnClickListener(new PurchaseDropDownClick(this));
		rlBuyTime.setOnClickListener(new DatePickerClick(this));
		// The numbered listeners go in this order: price first, description second, brand third,
		// purchase place fourth.
		rlPrice.setOnClickListener(new AddWardrobeFirstFieldClickListener(this));
		rlDescription
				.setOnClickListener(new AddWardrobeSecondFieldClickListener(
						this));
		rlBrand.setOnClickListener(new AddWardrobeThirdFieldClickListener(this));
		rlPurchase
				.setOnClickListener(new AddWardrobeFourthFieldClickListener(
						this));
	}

	void findViews() {
		picGridView = (MyGridView) findViewById(R.id.gv_pics);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.addcollocation);
		confirmButton.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.image_confirm);
		backButton.setImageResource(R.drawable.top_back);
		// Replaces the title set a few lines above, so the header shows the wardrobe string.
		titleText.setText(R.string.wardrobe);

		rlClassify = (RelativeLayout) findViewById(R.id.rl_classify);
		rlSeason = (RelativeLayout) findViewById(R.id.rl_season);
		rlBuyTime = (RelativeLayout) findViewById(R.id.rl_buy_time);
		rlPrice = (RelativeLayout) findViewById(R.id.rl_price);
		rlDescription = (RelativeLayout) findViewById(R.id.rl_description);
		rlBrand = (RelativeLayout) findViewById(R.id.rl_brand);
		rlPurchase = (RelativeLayout) findViewById(R.id.rl_Purchase);
		classifyText = (TextView) findViewById(R.id.wardrobe_classify);
		seasonText = (TextView) findViewById(R.id.wardrobe_season);
		buyTimeText = (TextView) findViewById(R.id.wardrobe_buy_time);
		priceInput = (EditText) findViewById(R.id.wardrobe_price);
		purchaseInput = (MyAutoCompleteTextView) findViewById(R.id.wardrobe_Purchase);
		descriptionInput = (EditText) findViewById(R.id.wardrobe_description);
		brandInput = (MyAutoCompleteTextView) findViewById(R.id.wardrobe_brand);

		// Both default to "" when absent, and blank values skip the adapter, so the field then has
		// no suggestions.
		String purchaseString = wardrobePreferences.getString("purchase", "");
		String brandString = wardrobePreferences.getString("brand", "");

		if (!brandString.trim().equalsIgnoreCase("")) {
			// Example: a stored "A,B" yields two drop-down entries, "A" and "B".
			String[] brands = brandString.split(",");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_dropdown_item_1line, brands);
			brandInput.setAdapter(adapter);

		}
		if (!purchaseString.trim().equalsIgnoreCase("")) {
			String[] purchases = purchaseString.split(",");
			ArrayAdapter<String> purchaseAdapter = new ArrayAdapter<String>(
					context, android.R.layout.simple_dropdown_item_1line,
					purchases);
			purchaseInput.setAdapter(purchaseAdapter);
		}

		if (dressType > 0) {
			classifyText.setText(classifyName);
		}
		if (seasonId >= 0) {
			seasonText.setText(seasonName);
		}

	}

	public int submitWardrobe() {
		// A literal "null" text is sent as an empty string.
		if (extraInfo.equals("null")) {
			extraInfo = "";
		}
		// Uses the topic upload with category and topic ids of 0 and the literal "5". dressType
		// and seasonId go in the two int slots; the fields WardrobeSubmitClick fills go in the
		// user, password, summary and string slots.
		submitResult = ServerApi.addTopicWithPics(context, userId,
				userPassword, descriptionText, extraInfo, content, picFiles, 0, 0,
				"5", dressType, seasonId, brandText, priceText,
				purchaseText, buyDate, "", "", Build.MODEL, Build.MANUFACTURER);
		// The call's return value stays in submitResult; the caller gets ServerApi.resultCode as
		// read after the call.
		return ServerApi.resultCode;

	}

	void showPickDialog() {

		// Camera or phone album only; AddWardrobePhotoDialogListener acts on the chosen index.
		String[] items = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(this).setTitle("选择")
				.setItems(items, new AddWardrobePhotoDialogListener(this))
				.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			// Request 0 is the camera capture written to cameraFile.
			if (requestCode == 0) {
				String fileName = cameraFile.getAbsolutePath();
				if (fileName != null) {
					File f = new File(fileName);
					picInfos.add(new PicInfo(fileName, 1));
					if (picFiles != null) {
						// Removes the last grid entry before adding the photo; on the first
						// capture that entry is the add placeholder, so [add] becomes [p1].
						if (picBitmaps.size() > 0) {
							picBitmaps.remove(picBitmaps.size() - 1);
						}
						picFiles.add(f);

						// The thumbnail is downsampled and rotated by its EXIF angle for display
						// only; picFiles keeps the original file.
						Bitmap sampledBitmap = BitmapUtils.decodeFile(
								f.getPath(), 240);
						// 处理图片展示问题
						int rotation = CommonUtils.getExifRotation(f.toString());
						Bitmap bitRotateBitmap = CommonUtils.rotateBitmap(
								rotation, sampledBitmap);
						picBitmaps.add(bitRotateBitmap);
					}
					// Rebuilt with true because the pictures flag can only be given to the
					// adapter's constructor.
					wardrobeAdapter = new ImageListAdapter(this, picBitmaps,
							true);
					picGridView.setAdapter(wardrobeAdapter);
				}
			} 

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press closes the screen and consumes the key, while repeats from a held key
		// take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			AddWardrobeActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
