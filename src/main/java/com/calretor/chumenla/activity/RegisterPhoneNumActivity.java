/*
 * First registration or password-reset step, where the user enters a phone number and asks for a
 * code. registerType from the intent picks the title. PhoneNextClickListener handles the request,
 * and RegisterPhoneCountdownListener is set as the callback on PollingTimer.getInstance(), which
 * RegisterCodeActivity also uses.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.PollingTimer;

/**
 * 注册页面1
 */
public class RegisterPhoneNumActivity extends BaseActivity {

	Button getCodeButton;
	EditText phoneEdit;
	private ImageView backButton;
	private TextView titleText;

	String phoneNum;
	Context context;
	private PollingTimer smsManager;

	int registerType;

	int mobileCodeId = 0;

	private void initViews() {
		// Obtained but not started here; only its callback is set, in setListeners.
		smsManager = PollingTimer.getInstance();
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);

		getCodeButton = (Button) findViewById(R.id.btn_get_code);
		phoneEdit = (EditText) findViewById(R.id.et_phonenum);

		if (registerType == 0) {
			titleText.setText(this.getResources().getString(R.string.register));
		} else if (registerType == 1) {
			titleText.setText(this.getResources().getString(R.string.forget_password_text));
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(new RegisterPhoneCloseClickListener(this));
		getCodeButton.setOnClickListener(new PhoneNextClickListener(this));
		smsManager.setCallback(new RegisterPhoneCountdownListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_phonenum);
		context = this;
		// Read before initViews, which uses it to choose the title; a missing extra means 0, the
		// registration title.
		registerType = getIntent().getIntExtra("registerType", 0);
		initViews();
		setListeners();
	}

}
