/*
 * Second registration or password-reset step, where the user enters the code for the given phone
 * number. onCreate reads registerType, phoneNum and mobileCodeId from the intent before initViews,
 * which starts the PollingTimer countdown at 60 and sets the title. setListeners then attaches the
 * back, resend and submit handlers and makes RegisterCodeCountdownListener the timer's callback.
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
 * 注册页面2
 */
public class RegisterCodeActivity extends BaseActivity {
	
	private Button submitButton;
	
	EditText codeEdit;
	Button resendButton;
	private TextView titleText;
	private ImageView backButton;
	private TextView codeTipText;
	
	Context context;
	PollingTimer smsManager;
	
	/**
	 * Static, so there is one value for every instance; it is passed to startPolling when the
	 * views are built.
	 */
	static long countdownSeconds = 60;
	
	String phoneNum;
	
	int registerType;
	String password;
	
	int mobileCodeId = 0;
	
	private void initViews() {
		smsManager = PollingTimer.getInstance();
		smsManager.startPolling(countdownSeconds);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		resendButton = (Button) findViewById(R.id.btn_get_code_again);
		submitButton = (Button) findViewById(R.id.btn_submit);
		codeEdit = (EditText) findViewById(R.id.et_code);
		codeTipText = (TextView) findViewById(R.id.tv_code_tip);
		
		// 0 titles the screen for registration and 1 for a forgotten password; other values keep
		// the layout's title.
		if(registerType == 0){
			titleText.setText(this.getResources().getString(R.string.register));
		} else if(registerType == 1){
			titleText.setText(this.getResources().getString(R.string.forget_password_text));
		}
		
		// 只遮住中间四位
		String formatedPhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
		codeTipText.setText(this.getResources().getString(R.string.code_tip_before)+formatedPhone+this.getResources().getString(R.string.code_tip_after));
	}
	
	
	private void setListeners() {
		backButton.setOnClickListener(new RegisterCodeBackClick(this));
		resendButton.setOnClickListener(new RegisterCodeResendClick(this));
		submitButton.setOnClickListener(new RegisterCodeSubmitClick(this));
		// Set after startPolling in initViews, so the callback is attached after the countdown has
		// begun.
		smsManager.setCallback(new RegisterCodeCountdownListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_code);
		context = this;
		
		registerType = getIntent().getIntExtra("registerType", 0);
		phoneNum = getIntent().getStringExtra("phoneNum");
		mobileCodeId = getIntent().getIntExtra("mobileCodeId", 0);
		
		initViews();
		setListeners();
	}
}
