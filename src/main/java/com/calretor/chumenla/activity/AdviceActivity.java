/*
 * Feedback screen. onCreate reads the logged-in user id from "userinfo", then initViews finds both
 * inputs, titles the page from the "aboutus" extra, and gives the back and submit taps to
 * AdviceBackClick and AdviceSubmitClick.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * Sends feedback and a contact to the server. Opened from the about screen ("aboutus" true) it
 * is titled as the contact page.
 */
public class AdviceActivity extends BaseActivity {
	Context context;
	int userId;
	String adviceContent = "";
	String appVersion = "";
	EditText adviceInput;
	EditText contactInput;
	ProgressDialog progressDialog;
	private ImageView backButton;
	private TextView titleView;
	private Button submitButton;

	void initViews() {
		adviceInput = (EditText) findViewById(R.id.et_advice);
		contactInput = (EditText) findViewById(R.id.et_contact);
		submitButton = (Button) findViewById(R.id.btn_submit);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		// With the extra absent the default is false, so the page is titled as advice.
		if (getIntent().getBooleanExtra("aboutus", false)) {
			titleView.setText(R.string.contact_us);
		} else {
			titleView.setText(R.string.advice);
		}

		backButton.setOnClickListener(new AdviceBackClick(this));
		submitButton.setOnClickListener(new AdviceSubmitClick(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice);
		context = this;
		// 0 when no user is logged in.
		userId = getSharedPreferences("userinfo", 0).getInt("UserID", 0);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen, so holding the key does not act again;
		// every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
