/*
 * Lets the user edit their profile: onCreate restores the pending camera file, finds the views,
 * sets row listeners and fills the views from the "userinfo" preferences. Each row's listener
 * starts an editor, and the results come back through onActivityResult. A camera shot (request 0)
 * or a gallery pick (request 1) is sent to the crop screen with request 104, and the cropped file
 * is decoded into bgBitmap and uploaded by ImageUploadTask. Nickname, signature and phone results
 * (103, 105 and 106) are sent through ProfileUpdateTask with the field name as the first argument.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.util.UnicodeEscaper;
import com.calretor.chumenla.view.AvatarPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class EditMyUserinfoActivity extends BaseActivity {

	private LinearLayout headRow;
	private RelativeLayout signRow, nicknameRow, telRow, birthdayRow,
			addressRow, measurementsRow, heightRow, weightRow;
	View.OnClickListener photoClickListener;
	private TextView titleView, bgSetView, telView;
	private ImageView backButton;
	ImageView avatarView, bgImageView;
	TextView birthdayView, addressView, nameView, heightView, weightView,
			measurementsView, signView;
	Context context;
	AvatarPopupWindow photoDialog;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	int userId = 0;
	/**
	 * Holds the decoded crop result for ImageUploadTask to upload.
	 */
	Bitmap bgBitmap;
	String password = "", tempValue;
	private String nickname = "", face = "", picBg = "";
	String birthYear = "", birthMonth = "", birthDay = "", province = "",
			city = "", sign = "", updatedName = "", tel = "";
	private DisplayImageOptions avatarOptions, bgOptions;
	SharedPreferences userPrefs;
	/**
	 * Restored in onCreate and saved in onSaveInstanceState, so request 0 can still find the
	 * camera output after the activity is recreated.
	 */
	File cameraFile = null;
	ProgressDialog progressDialog;
	/**
	 * picType starts at 1 and is passed to the crop screen with every photo.
	 */
	int weight, height, bustLine, waistLine, hipLine, cropType, picType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cameraFile = CommonUtils.getFile(savedInstanceState, "cameraFilePath");
		setContentView(R.layout.edit_myuser_info);
		context = this;
		avatarOptions = ImageHelper.buildUserHeadOptions();
		bgOptions = ImageHelper.buildUserInfoOptions();
		// Views must be found before showUserInfo writes into them.
		initViews();
		initListeners();
		showUserInfo();
	}

	void showUserInfo() {
		userPrefs = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		userId = userPrefs.getInt("UserID", 0);
		nickname = userPrefs.getString("NickName", "");
		password = userPrefs.getString("UserPw", "");
		province = userPrefs.getString("Province", "");
		city = userPrefs.getString("City", "");
		face = userPrefs.getString("Face", "");
		picBg = userPrefs.getString("PicBg", "");
		// Missing birth fields default to "2014", "1" and "1", so a new profile shows a full date
		// with a sign.
		birthYear = userPrefs.getString("BirthYear", "2014");
		birthMonth = userPrefs.getString("BirthMonth", "1");
		birthDay = userPrefs.getString("BirthDay", "1");
		sign = userPrefs.getString("Sign", "");
		tel = userPrefs.getString("Tel", "");

		height = userPrefs.getInt("PHeight", 0);
		weight = userPrefs.getInt("PWeight", 0);
		bustLine = userPrefs.getInt("BustLine", 0);
		waistLine = userPrefs.getInt("WaistLine", 0);
		hipLine = userPrefs.getInt("HipLine", 0);

		imageLoader.displayImage(face, avatarView, avatarOptions);
		imageLoader.displayImage(picBg, bgImageView, bgOptions);
		nameView.setText(nickname);
		addressView.setText(province + "  " + city);
		// A part that fails to parse stays 0. If month or day is 0, only the year is shown, and
		// only when it is non-zero; otherwise the full date and the sign are shown. With the
		// defaults the text is "2014-1-1  " followed by getZodiac(1, 1).
		int month = 0;
		try {
			month = Integer.parseInt(birthMonth);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		int day = 0;
		try {
			day = Integer.parseInt(birthDay);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		int year = 0;
		try {
			year = Integer.parseInt(birthYear);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (month == 0 || day == 0) {
			if (year != 0)
				birthdayView.setText(birthYear);
		} else {
			birthdayView.setText(birthYear + "-" + birthMonth + "-" + birthDay
					+ "  " + getZodiac(month, day));
		}
		telView.setText(tel);
		if (height != 0)
			heightView.setText(height + "CM");
		if (weight != 0)
			weightView.setText(weight + "KG");
		// The measurements are shown only when all three values are non-zero.
		if (bustLine != 0 && waistLine != 0 && hipLine != 0)
			measurementsView.setText(bustLine + " " + waistLine + " " + hipLine);
		signView.setText(sign);
	}

	/**
	 * 根据用户月，日判断星座
	 * 
	 * @param month
	 * @param day
	 * @return 星座
	 */
	String getZodiac(int month, int day) {
		// Thirteen entries, with the first and last the same, so that late December and early
		// January map to one sign.
		String[] zodiac = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
				"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		// Each entry is the first day of the sign that starts in that month, for months 1 to 12.
		int[] zodiacDateLine = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22,
				22 };

		// A month of 0 or less is clamped to 1, but only for looking up the cut-off day.
		int lineMonth = month;
		if (lineMonth <= 0)
			lineMonth = 1;
		// A day before the cut-off belongs to the previous month's sign: January 10 gives index 0,
		// January 25 gives index 1 and December 25 gives index 12.
		if (day < zodiacDateLine[lineMonth - 1])
			month = month - 1;

		return zodiac[month];
	}

	void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		headRow = (LinearLayout) findViewById(R.id.ll_set_head);
		bgSetView = (TextView) findViewById(R.id.tv_set_bg);
		bgImageView = (ImageView) findViewById(R.id.iv_user_bg);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgImageView
				.getLayoutParams();
		// The background keeps a 720:400 shape at full screen width; a 1080 px screen gives 1080 *
		// 400 / 720 = 600 px.
		lp.height = CommonUtils.getScreenWidth(this) * 400 / 720;
		bgImageView.setLayoutParams(lp);

		nicknameRow = (RelativeLayout) findViewById(R.id.update_nickName_row);
		telRow = (RelativeLayout) findViewById(R.id.update_tel_row);
		birthdayRow = (RelativeLayout) findViewById(R.id.birthday_row);
		addressRow = (RelativeLayout) findViewById(R.id.user_adr_row);
		avatarView = (ImageView) findViewById(R.id.user_info_head_avatar);
		birthdayView = (TextView) findViewById(R.id.user_birthday);
		addressView = (TextView) findViewById(R.id.user_adr);
		nameView = (TextView) findViewById(R.id.user_info_name);
		telView = (TextView) findViewById(R.id.user_tel);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(ImageView.VISIBLE);
		titleView.setText(getResources().getString(R.string.edit));
		backButton.setImageResource(R.drawable.top_back);
		signView = (TextView) findViewById(R.id.user_info_sign);
		signRow = (RelativeLayout) findViewById(R.id.update_sign_row);
		heightView = (TextView) findViewById(R.id.user_height);
		heightRow = (RelativeLayout) findViewById(R.id.user_height_row);
		weightView = (TextView) findViewById(R.id.user_weight);
		weightRow = (RelativeLayout) findViewById(R.id.user_weight_row);
		measurementsView = (TextView) findViewById(R.id.user_measurements);
		measurementsRow = (RelativeLayout) findViewById(R.id.user_measurements_row);
	}

	void initListeners() {
		backButton.setOnClickListener(new BackPressListener(this));
		headRow.setOnClickListener(new FacePhotoClickListener(this));
		bgSetView.setOnClickListener(new BgPhotoClickListener(this));
		nicknameRow.setOnClickListener(new NickNameClickListener(this));
		telRow.setOnClickListener(new TelClickListener(this));
		birthdayRow.setOnClickListener(new BirthdayClickListener(this));
		addressRow.setOnClickListener(new AddressClickListener(this));
		photoClickListener = new PhotoSourceClickListener(this);
		signRow.setOnClickListener(new SignClickListener(this));
		heightRow.setOnClickListener(new WheelDialogClickListener(this));
		weightRow.setOnClickListener(new WeightClickListener(this));
		measurementsRow.setOnClickListener(new BodyClickListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		String picturePath;
		Intent intent;

		// The photo-source popup is closed whatever the request or result code.
		if (photoDialog != null)
			photoDialog.dismiss();
		intent = new Intent();

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 0 returns from the camera; the photo is already at cameraFile and goes
			// straight to the crop screen.
			case 0:
				picturePath = cameraFile.getAbsolutePath();
				intent.setClass(this, ImageFilterCropActivity.class);
				intent.putExtra("path", picturePath);
				intent.putExtra("isSetResult", true);
				intent.putExtra("picType", picType);
				startActivityForResult(intent,
						104);
				break;
			case 1:
				Uri selectedImageUri = data.getData();
				String filePath = "";

				// On API 19 and above the picked URI's document id is split at ':' and the part
				// after it is looked up as a MediaStore _ID, so "image:42" queries id 42; an id
				// with no colon is used whole. Older versions query the returned URI directly for
				// its DATA column.
				if (Build.VERSION.SDK_INT >= 19) {
					String id = DocumentsContract.getDocumentId(selectedImageUri);

					String[] proj = { MediaStore.Images.Media.DATA };
					String selection = MediaStore.Images.Media._ID + "=?";
					String[] idParts = id.split(":");
					String[] selectionArgs = new String[] { idParts.length > 1 ? idParts[1] : id };

					Cursor cursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
							selection, selectionArgs, null);

					int column_index = cursor.getColumnIndex(proj[0]);

					// If the query returns no row, filePath stays "".
					if (cursor.moveToFirst()) {
						filePath = cursor.getString(column_index);
					}
					cursor.close();
				} else {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImageUri, proj, null,
							null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					filePath = cursor.getString(column_index);
					cursor.close();
				}

				intent.setClass(this, ImageFilterCropActivity.class);
				intent.putExtra("path", filePath);
				intent.putExtra("isSetResult", true);
				intent.putExtra("picType", picType);
				startActivityForResult(intent,
						104);
				break;
			case 103:
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Without extras, updatedName keeps its previous value and is still sent.
					updatedName = extras.getString("updateName");
				}
				new ProfileUpdateTask(this).execute(new String[] { "nickname",
						nickname, updatedName, null });
				break;
			// Request 104 returns from the crop screen; the cropped file is decoded before the
			// upload task starts.
			case 104:
				String fileCropPath = data.getStringExtra("path");
				bgBitmap = BitmapFactory.decodeFile(fileCropPath);
				new ImageUploadTask(this).execute();
				break;

			case 105:
				if (data.getExtras() != null) {
					sign = data.getExtras().getString("updatesign");
					signView.setText(sign);
				}
				// The signature is escaped with escapeNonAscii before it is sent; the phone number
				// below is sent as entered.
				new ProfileUpdateTask(this)
						.execute(new String[] {
								"usersign",
								UnicodeEscaper.escapeNonAscii(sign),
								null, null });
				break;
			case 106:
				if (data.getExtras() != null) {
					tel = data.getExtras().getString("updateTel");
					telView.setText(tel);
				}
				new ProfileUpdateTask(this).execute(new String[] { "tel", tel,
						null, null });
				break;
			default:
				break;
			}
		}
		// super runs for every result, whether or not it was handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "cameraFilePath", cameraFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the activity; repeats go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
