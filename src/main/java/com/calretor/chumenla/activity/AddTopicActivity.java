/*
 * Gathers a new topic's text, category, tags, an optional joined activity and photos, then uploads
 * them in one server call. onCreate reads the topic id and activity title from the launching
 * intent, binds the views, builds the picture and category grids, and hands click handling to
 * listener classes that receive this activity. It then listens for the image-selection broadcast
 * and starts AddTopicLoadTask. The picture grid is backed by picBitmaps, which ends with an "add"
 * placeholder while there is room, and the camera path keeps it in step with picFiles. Fields are
 * package-visible so the helper listeners and tasks can fill content, categories and tags before
 * submitTopic runs.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddTopicActivity extends BaseActivity {

	Context context;
	// 头部控件
	private TextView titleText;
	private ImageView backButton;

	private ImageView confirmButton;

	SharedPreferences preferences;

	/**
	 * Sent unchanged to the upload; it stays -1 unless a listener or task assigns it.
	 */
	int categoryId = -1;
	/**
	 * Comes from the "topicID" intent extra (default -1) and is replaced when the activity picker
	 * (request 101) returns one.
	 */
	int topicId;

	MyGridView picGridView;// 用来显示图片
	TextView tipsText;// 提示文字

	LinearLayout tipsLayout;

	private MyGridView categoryGridView;
	EditText summaryInput;// 输入框, 输入话题的内容信息

	File cameraFile = null;// 用来保存照片文件路径
	/**
	 * Each camera capture adds its path here with the type value 1.
	 */
	ArrayList picInfos = new ArrayList();

	AddTopicImageAdapter picAdapter;// 自定义适配器，用来显示图片
	private String[] categoryNames;// 话题分类
	AddTopicSceneAdapter categoryAdapter;

	/**
	 * Only real photos; these files are what the upload sends.
	 */
	List picFiles = new ArrayList();// 图片文件
	/**
	 * Thumbnails shown in the grid, plus a trailing placeholder when not full, so it can hold one
	 * more entry than picFiles.
	 */
	List picBitmaps = new ArrayList();// 图片bitmap
	String content = "";
	String category1 = "";
	String category2 = "";
	String category3 = "";
	String extraInfo = "";
	String pendingText;

	Bundle savedBundle;

	int submitResult;

	/**
	 * True when the grid has no placeholder; it is given to the adapter's constructor, so the
	 * adapter is rebuilt whenever it changes.
	 */
	boolean picListFull = false;
	ProgressDialog progressDialog;


	/**
	 * Assigned in onCreate to the most recently created instance.
	 */
	public static AddTopicActivity instance = null;

	TextView joinActivityText;
	private RelativeLayout joinActivityLayout;
	private String activityTitle;
	ImageView deleteButton;


	protected ImageLoader imageLoader = ImageLoader.getInstance();

	String tags = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Restores the pending camera file after the activity is recreated, so onActivityResult
		// can still find the photo; onSaveInstanceState writes the same key.
		cameraFile = CommonUtils.getFile(savedInstanceState, "cameraFile");
		instance = this;
		setContentView(R.layout.addtopic);
		topicId = getIntent().getIntExtra("topicID", -1);
		activityTitle = getIntent().getStringExtra("activityTitle");
		findViews();
		setupAdapters();
		setListeners();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		// The receiver field is set by its initializer when the object is built, so it exists
		// here; onDestroy unregisters it.
		this.registerReceiver(imageSelectReceiver, filter);
	
		// Started only after the views and adapters exist.
		new AddTopicLoadTask(this).execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(imageSelectReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "cameraFile", cameraFile);
	}

	private BroadcastReceiver imageSelectReceiver = new AddTopicImageReceiver(
			this);

	// 初始化UI组件
	private void setupAdapters() {
		// picInfos is still empty on creation, so the grid opens with just the add tile.
		if (picInfos == null || picInfos.size() == 0) {
			Bitmap bMap = BitmapFactory.decodeResource(getResources(),
					R.drawable.image_add);
			picBitmaps.add(bMap);
			picListFull = false;

		}
		picAdapter = new AddTopicImageAdapter(this, picBitmaps,picListFull);
		picGridView.setAdapter(picAdapter);
		categoryNames = new String[] {
				this.getResources().getString(R.string.slide_reality_show),
				this.getResources().getString(R.string.slide_moda),
				this.getResources().getString(R.string.slide_food),
				this.getResources()
						.getString(R.string.slide_adorable_thing),
				this.getResources().getString(R.string.slide_travel),
				this.getResources().getString(R.string.show_other), };
		// The category labels are passed together with this activity, both as the context and as
		// the owner.
		categoryAdapter = new AddTopicSceneAdapter(this,this, categoryNames);
		categoryGridView.setAdapter(categoryAdapter);
		// The delete icon is shown and clickable only when a non-blank activity title was passed
		// in.
		if(null!= activityTitle && !activityTitle.trim().equals("")){
			joinActivityText.setText(activityTitle);
			deleteButton.setImageResource(R.drawable.ico_delete);
			deleteButton.setClickable(true);
		}else{
			deleteButton.setClickable(false);
		}
		
	}

	// 设置监听器
	private void setListeners() {
		categoryGridView
				.setOnItemClickListener(new AddTopicSceneClickListener(this));
		picGridView.setOnItemClickListener(new AddTopicImageClickListener(
				this));
		confirmButton.setOnClickListener(new AddTopicSubmitListener(this));
		backButton.setOnClickListener(new AddTopicBackListener(this));
		joinActivityLayout.setOnClickListener(new AddTopicAcClickListener(this));
		deleteButton.setOnClickListener(new AddTopicClearListener(this));

	}

	void findViews() {
		categoryGridView = (MyGridView) findViewById(R.id.addtopic_grid);
		summaryInput = (EditText) findViewById(R.id.summary);
		picGridView = (MyGridView) findViewById(R.id.gridview_pics);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.addcollocation);
		confirmButton.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.image_confirm);
		backButton.setImageResource(R.drawable.top_back);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
		joinActivityLayout  = (RelativeLayout)findViewById(R.id.rl_join_activity);
		joinActivityText =  (TextView)findViewById(R.id.tv_join_activity);
		deleteButton= (ImageView) findViewById(R.id.iv_delete);
	}


	public int  submitTopic() {
		// A literal "null" text is sent as an empty string.
		if (extraInfo.equals("null")) {
			extraInfo = "";
		}
		// The call's own return value stays in submitResult, while the method returns
		// ServerApi.resultCode read after the call.
		submitResult = ServerApi.addTopicWithPics(context, category1,
				category2, category3, extraInfo, content, picFiles, categoryId,
				topicId, "0", 0, 0, "", "", "", "", tags,"", Build.MODEL,
				Build.MANUFACTURER);
		return ServerApi.resultCode;

	}

	void showPickDialog() {

		// Camera, phone album or wardrobe; AddTopicPhotoDialogListener handles the chosen index.
		String[] items = { "相机拍摄", "手机相册","衣橱" };
		new AlertDialog.Builder(this).setTitle("选择")
				.setItems(items, new AddTopicPhotoDialogListener(this)).create()
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press finishes the screen and consumes the key, while repeats from a held
		// key take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			AddTopicActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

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
					// Drops the trailing placeholder so the new photo takes its slot and the add
					// tile can be put back at the end.
					if (picBitmaps.size() > 0) {
						picBitmaps.remove(picBitmaps.size() - 1);
					}
					picFiles.add(f);

					// Only the thumbnail is downsampled (BitmapUtils with 240) and turned upright
					// using the EXIF rotation; picFiles keeps the original file.
					Bitmap sampledBitmap = BitmapUtils.decodeFile(
							f.getPath(), 240);
					
					// 图片展示需要角度纠正
					int rotation=CommonUtils.getExifRotation(f.toString());
					Bitmap bitRotateBitmap = CommonUtils.rotateBitmap(rotation, sampledBitmap);
					picBitmaps.add(bitRotateBitmap);
					// Example: with [p1, p2, add], the placeholder is removed and p3 is added,
					// giving size 3, which is below 8, so the list becomes [p1, p2, p3, add]. Once
					// eight photos are listed, no placeholder is added and the grid is marked
					// full.
					if (picBitmaps.size() < 8) {
						picListFull = false;
						Bitmap bMap = BitmapFactory.decodeResource(
								this.getResources(), R.drawable.image_add);

						picBitmaps.add(bMap);
					} else {
						picListFull = true;
					}
				}
				// A new adapter is built because picListFull can only be passed through the
				// constructor.
				picAdapter = new AddTopicImageAdapter(this, picBitmaps,
						picListFull);
				picGridView.setAdapter(picAdapter);
			}
		}else if(requestCode == 101){
			// 选择参加的活动后返回
			activityTitle = intent.getStringExtra("Title");
			// Keeps the current topicId if the result has no "TopicID" extra.
			topicId = intent.getIntExtra("TopicID", topicId);
			// Request 101 returns the chosen activity in the "Title" and "TopicID" extras; the
			// title gets the same blank check as at startup.
			if(null!= activityTitle && !activityTitle.trim().equals("")){
				joinActivityText.setText(activityTitle);
				deleteButton.setImageResource(R.drawable.ico_delete);
				deleteButton.setClickable(true);
			}else{
				deleteButton.setClickable(false);
			}
		}
	}

}



}
