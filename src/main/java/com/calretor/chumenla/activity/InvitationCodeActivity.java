/*
 * Shows the user's own invitation code or a friend's code and lets one be entered. onCreate loads
 * the user id and password from the "userinfo" preferences and reads the mode from the intent, and
 * these must be set before initViews runs. initViews sets the title for that mode. If a code is
 * already stored, it shows the code read-only and hides the submit button and tips. The back and
 * submit buttons hand off to listener classes that receive this activity.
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

/**
 * "type_invitation_code" 0 sets the user's own invitation code; 1 enters a friend's code. A code
 * already stored is shown and the form stays locked.
 */
public class InvitationCodeActivity extends BaseActivity {
	Context context;
	int userId;
	int type;
	String password = "";
	String invitationCode = "";
	EditText codeEdit;
	View confirmButton;
	View tipsLayout;
	SharedPreferences prefs;
	Dialog dialog;
	private ImageView backButton;
	private TextView titleView;

	void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		codeEdit = (EditText) findViewById(R.id.et_invitation_code);
		confirmButton = (Button) findViewById(R.id.btn_submit);
		tipsLayout = findViewById(R.id.ll_tips);

		String storedCode;
		// Mode 1 is the friend's code. It also hides the tips even when nothing is stored yet.
		if (type == 1) {
			titleView.setText(R.string.friend_invitation_code);
			tipsLayout.setVisibility(View.GONE);
			// A stored friend code counts only when the "isCode" flag is 1. Otherwise this gives
			// "", which leaves the form editable.
			storedCode = prefs.getInt("isCode", 0) == 1 ? prefs.getString("FriendInvitationCode", "") : "";
		} else {
			titleView.setText(R.string.my_invitation_code);
			storedCode = prefs.getString("InvitationCode", "");
		}
		// An empty string means nothing is stored, so the field stays editable and the submit
		// button stays visible.
		if (!"".equals(storedCode)) {
			codeEdit.setText(storedCode);
			codeEdit.setEnabled(false);
			confirmButton.setVisibility(View.GONE);
			tipsLayout.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new InvitationBackListener(this));
		confirmButton.setOnClickListener(new InvitationSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_code);
		context = this;
		prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		password = prefs.getString("UserPw", "");
		// With no extra, the mode defaults to 0, the user's own code.
		type = getIntent().getIntExtra("type_invitation_code", 0);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first press finishes the screen. Held-key repeats and
		// other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
