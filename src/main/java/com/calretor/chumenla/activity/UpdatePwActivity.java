/*
 * onCreate opens the "userinfo" preferences, keeps them in a field, reads the stored user id (0 if
 * absent), and then wires the form through initViews. The back and submit buttons get listener
 * objects that each receive this activity. The three password fields, preferences and
 * progressDialog are package-visible, so those listeners can reach them.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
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
 * Changes the password: the old one, the new one (6 characters or more) and its confirmation.
 */
public class UpdatePwActivity extends BaseActivity {
	Context context;
	int userId;
	/**
	 * savedPwHash, savedToken and savedSecret start empty and are not assigned anywhere in this
	 * class.
	 */
	String savedPwHash = "";
	String savedToken = "";
	String savedSecret = "";
	EditText oldPwEdit;
	EditText newPwEdit;
	EditText confirmPwEdit;
	ProgressDialog progressDialog;
	SharedPreferences preferences;
	private ImageView backButton;
	private TextView titleView;
	private Button submitButton;

	void initViews() {
		oldPwEdit = (EditText) findViewById(R.id.et_old_pwd);
		newPwEdit = (EditText) findViewById(R.id.et_new_pwd);
		confirmPwEdit = (EditText) findViewById(R.id.et_confirm_pwd);
		submitButton = (Button) findViewById(R.id.btn_submit);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.update_pwd);

		backButton.setOnClickListener(new UpdatePwBackListener(this));
		submitButton.setOnClickListener(new UpdatePwSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_pwd);
		context = this;
		// Held in a field rather than a local, so code holding the activity reads and writes the
		// same preferences.
		preferences = getSharedPreferences("userinfo", 0);
		userId = preferences.getInt("UserID", 0);
		// userId is read before initViews, so it is set before the submit listener can run.
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the screen. Held-key repeats go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
