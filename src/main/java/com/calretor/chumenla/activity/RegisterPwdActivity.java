/*
 * Shows the password step shared by two flows: registration when registerType is 0 and password
 * reset when it is 1. onCreate reads the flow type, phone number, code id and code from the
 * starting intent before calling initViews, because initViews picks the title and button text from
 * registerType. Clicks on back and next go to separate listener objects that receive this activity
 * and can read its fields.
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

public class RegisterPwdActivity extends BaseActivity {

	private ImageView backButton;

	private TextView titleView;

	private Button nextButton;

	EditText pwdEdit;

	EditText pwdAgainEdit;

	Context context;

	int registerType;

	String phoneNum;

	/**
	 * Stays 0 when the starting intent has no "mobileCodeId" extra.
	 */
	int mobileCodeId = 0;

	String code;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleView = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);

		nextButton = (Button) findViewById(R.id.btn_next_step);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		pwdAgainEdit = (EditText) findViewById(R.id.et_pwd_again);

		// Any registerType other than 0 or 1 leaves the title and button with whatever text the
		// layout defines.
		if (registerType == 0) {
			titleView.setText(getResources().getString(R.string.register));
			nextButton
					.setText(getResources().getString(R.string.next_step));
		} else if (registerType == 1) {
			titleView.setText(getResources().getString(
					R.string.forget_password_text));
			nextButton.setText(getResources().getString(R.string.accomplish));
		}

	}

	private void bindListeners() {

		backButton.setOnClickListener(new RegisterPwdCloseClickListener(this));
		nextButton.setOnClickListener(new PwdSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_pwd);
		context = this;
		registerType = getIntent().getIntExtra("registerType", 0);
		phoneNum = getIntent().getStringExtra("phoneNum");
		mobileCodeId = getIntent().getIntExtra("mobileCodeId", 0);
		code = getIntent().getStringExtra("code");
		initViews();
		bindListeners();

	}

}
