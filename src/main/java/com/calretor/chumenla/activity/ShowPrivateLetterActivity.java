/*
 * Shows one letter whose sender name, time, text and avatar address come from the launching
 * Intent's extras, and attaches listener objects, each given this activity, to the back button,
 * the send button and the avatar. onCreate first reads the stored user id and password from the
 * "userinfo" preferences and the "personid" extra into fields. It then calls initViews, so those
 * fields are already set before any listener can run.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One private letter from a notice: the sender's avatar, name, time and text, and a reply box.
 */
public class ShowPrivateLetterActivity extends BaseActivity {
	Context context;
	int userId;
	int personId;
	String password = "";
	String unusedText = "";
	EditText replyEdit;
	Dialog loadingDialog;
	private ImageView backButton;
	private TextView titleView;
	private ImageView faceView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private Button sendButton;

	void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.private_letter);
		faceView = (ImageView) findViewById(R.id.user_info_head_avatar);
		nameView = (TextView) findViewById(R.id.user_info_name);
		timeView = (TextView) findViewById(R.id.tv_send_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		replyEdit = (EditText) findViewById(R.id.et_private_letter);
		sendButton = (Button) findViewById(R.id.btn_send);

		nameView.setText(getIntent().getStringExtra("nickName"));
		// The "postTime" extra goes to DateUtils.formatRelativeTime as it is, and the view shows
		// whatever string that returns.
		timeView.setText(DateUtils.formatRelativeTime(getIntent().getStringExtra("postTime")));
		contentView.setText(getIntent().getStringExtra("content"));
		// The "face" extra is the image address, which Universal Image Loader loads into faceView
		// asynchronously with the user-head display options.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("face"), faceView,
				ImageHelper.buildUserHeadOptions());

		// Each listener receives the activity itself, so it can reach package-visible fields such
		// as replyEdit, userId and personId.
		backButton.setOnClickListener(new PrivateLetterBackListener(this));
		sendButton.setOnClickListener(new PrivateLetterSendListener(this));
		faceView.setOnClickListener(new PrivateLetterUserInfoListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_private_letter);
		context = this;
		// Mode 0 is MODE_PRIVATE. A missing key gives 0 for the id and an empty string for the
		// password.
		SharedPreferences prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		password = prefs.getString("UserPw", "");
		// This is 0 when the Intent has no "personid" extra.
		personId = getIntent().getIntExtra("personid", 0);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press closes the screen. Repeats from a held key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
