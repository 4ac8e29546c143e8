/*
 * Final registration step, where the user sets a nickname and avatar. The phone number, mobile
 * code id, code and password arrive as intent extras. Picking an avatar runs through
 * onActivityResult: a camera result (request 0) or a gallery result (request 1) yields a file path
 * that goes to ImageFilterCropActivity as request 104, and the path that screen returns is decoded
 * and shown. onCreate also configures a location client that reports to RegisterLocationListener.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.k;
import com.baidu.location.o;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.AvatarPopupWindow;
import com.calretor.chumenla.view.RoundImageView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseActivity {
	
	String secondaryText;
	
	String tertiaryText;
	
	/**
	 * The file a camera photo is expected in; it is written to the saved-state bundle through
	 * CommonUtils and read back in onCreate.
	 */
	File photoFile = null;
	Bitmap avatarBitmap;

	private RoundImageView avatarImage;
	private RelativeLayout avatarLayout;
	EditText nicknameEdit;
	private Button submitButton;
	private ImageView backButton;
	private TextView titleText;

	public UserInfo2 userData;
	
	int mobileCodeId = 0;

	String phoneNum;
	String code;
	String password;
	
	ProgressDialog progressDialog = null;
	
	Context context;
	View.OnClickListener clickListener;
	AvatarPopupWindow loadingDialog;
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(this.getResources().getString(R.string.register));
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		
		avatarLayout = (RelativeLayout) findViewById(R.id.rl_head_avatar);
		avatarImage = (RoundImageView) findViewById(R.id.riv_head_avatar);
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new RegisterBackClick(this));
		avatarLayout.setOnClickListener(new ShowRegisterPopupClick(this));
		submitButton.setOnClickListener(new RegisterNicknameClick(this));
		
		clickListener = new RegisterPhotoPickClick(this);
	}

	/**
	 * 初始化定位模块
	 */
	private void initLocation() {
		// Builds the options, creates the client on the application context and registers
		// RegisterLocationListener. locationClient stays null until this runs.
		o option = new o();
		option.a(true);
		option.a("bd09ll");
		option.c("com.baidu.location.service_v2.9");
		option.b(true);
		option.b("all");
		// The interval only reaches the options if it is all digits; "2000" passes, so 2000 is
		// applied.
		String strInterval = "2000";
		if (isNumeric(strInterval)) {
			option.a(Integer.parseInt(strInterval));
		}
		option.b(1);
		option.c(true);

		this.locationClient = new k(getApplication(), option);
		this.locationClient.a("YOUR_BAIDU_LOCATION_KEY");
		this.locationCallback = new RegisterLocationListener(this);

		this.locationClient.b(this.locationCallback);
	}

	k locationClient;

	private RegisterLocationListener locationCallback;

	protected boolean isNumeric(String str) {
		// Matches only when every character is a digit from 0 to 9: "2000" gives true, while "-1"
		// and "2.5" give false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dismissed on every result, whatever the request or outcome.
		if(loadingDialog != null)
		loadingDialog.dismiss();
		Intent intent = new Intent();
		if (resultCode == Activity.RESULT_OK) {
		    switch (requestCode) {
			case 0: // 拍照
				// Relies on photoFile being set before the camera was launched, or restored in
				// onCreate.
				String path = photoFile.getAbsolutePath();
				intent.setClass(this, ImageFilterCropActivity.class);
				intent.putExtra("path", path);
				intent.putExtra("isSetResult", true);
				startActivityForResult(intent, 104);
				break;
			case 1:
				// The gallery result is a content URI; the file path is read from its "_data"
				// column.
				Uri selectedImage = data.getData();
				Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
				if (cursor == null) {
					break;
				}
				boolean hasRow = cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex("_data");
				// With no row or no such column, the cursor is closed and no crop screen opens; a
				// null cursor also stops here.
				if (!hasRow || columnIndex < 0) {
					cursor.close();
					break;
				}
				String picturePath = cursor.getString(columnIndex);
				cursor.close();
				intent.setClass(this, ImageFilterCropActivity.class);
				intent.putExtra("path", picturePath);
				intent.putExtra("isSetResult", true);
				startActivityForResult(intent, 104);
				break;
			// This is the crop screen launched from cases 0 and 1; the cropped path in its result
			// is decoded and shown as the avatar.
			case 104:
				avatarBitmap = BitmapFactory.decodeFile(data.getStringExtra("path"));
				avatarImage.setImageBitmap(avatarBitmap);
				break;
		    }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else, so a camera result arriving after recreation still has
		// its file.
		photoFile = CommonUtils.getFile(savedInstanceState, "photoFile");
		setContentView(R.layout.register);
		context = this;
		this.phoneNum = getIntent().getStringExtra("phoneNum");
		this.mobileCodeId = getIntent().getIntExtra("mobileCodeId", 0);
		this.code = getIntent().getStringExtra("code");
		this.password = getIntent().getStringExtra("password");
		initViews();
		setListeners();

		// initLocation must come first, because it assigns locationClient, which the next calls
		// use.
		this.initLocation();
		this.locationClient.d();
		if (null != locationClient && locationClient.c()) {
			this.locationClient.b();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "photoFile", photoFile);
	}

	@Override
	public void onDestroy() {
		if (null != this.locationClient) {
			this.locationClient.e();
		}
		super.onDestroy();
	}
}
