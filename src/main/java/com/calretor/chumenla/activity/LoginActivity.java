package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.CompletionCallback;
import com.calretor.chumenla.util.HashUtils;
import com.calretor.chumenla.view.SoftKeyboardCallback;

import java.util.ArrayList;

/**
 * 登录页面: phone and password, QQ, Sina Weibo or the web page; links to registration and to
 * "forgot password". On success it returns RESULT_OK with loginSusses = 1.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * Screens and fragments waiting for a login or logout; each is told once it happens.
	 */
	public static ArrayList<CompletionCallback> activityStack = new ArrayList<CompletionCallback>();

	Context context;

	UserInfo2 userInfo;

	ProgressDialog progressDialog;

	/** The logged-in user, 0 when none; a third-party account is bound to it. */
	int userId;

	/** The third-party access token. */
	String lastUser;

	/** The third-party open id. */
	String lastPwd;

	com.tencent.tauth.c qqUserInfo;

	com.sina.weibo.sdk.a.a_2 weiboCallback;

	private com.sina.weibo.sdk.a.a.a ssoHandler;

	View inputLayout;

	private EditText usernameEdit;

	private EditText passwordEdit;

	SoftKeyboardCallback keyboardCallback;

	boolean keyboardShown = false;

	private void initViews() {
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		TextView titleText = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.accounts_login));

		inputLayout = findViewById(R.id.ll_login_input);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password);

		backButton.setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
		findViewById(R.id.btn_login_qq).setOnClickListener(this);
		findViewById(R.id.btn_login_weibo).setOnClickListener(this);
		findViewById(R.id.btn_login_web).setOnClickListener(this);
	}

	/**
	 * Tells the keyboard callback when more than 100 pixels at the bottom of the window are hidden
	 * (the soft keyboard shows) or they show again.
	 */
	private void watchKeyboard() {
		keyboardCallback = new SoftKeyboardListener(this);
		final View root = findViewById(R.id.login_root);
		root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.top_btn_left) {
			finish();
		} else if (id == R.id.btn_login) {
			String user = usernameEdit.getText().toString().trim();
			String pwd = passwordEdit.getText().toString();
			if ("".equals(user)) {
				CommonUtils.showToastRes(context, R.string.phonenum_null);
			} else if ("".equals(pwd.trim())) {
				CommonUtils.showToastRes(context, R.string.is_not_login_pwd);
			} else {
				// The server keeps the password as registration sent it, hashed.
				new LoginTask(this).execute(new String[] { user, HashUtils.hash(pwd) });
			}
		} else if (id == R.id.tv_register || id == R.id.tv_forget_password) {
			Intent intent = new Intent(this, RegisterPhoneNumActivity.class);
			// 0 is registration, 1 is password reset.
			intent.putExtra("registerType", id == R.id.tv_register ? 0 : 1);
			startActivity(intent);
		} else if (id == R.id.btn_login_qq) {
			qqUserInfo.a(this, "all", new QqLoginListener(this));
		} else if (id == R.id.btn_login_weibo) {
			ssoHandler.a(new LoginWeiboAuthListener(this));
		} else if (id == R.id.btn_login_web) {
			startActivityForResult(new Intent(this, ThirdPartyLoginActivity.class), 101);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			// The web login has saved the user and told the waiting screens; pass its result on.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		} else {
			// SSO 授权回调
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		userId = getSharedPreferences("userinfo", 0).getInt("UserID", 0);

		qqUserInfo = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);
		com.sina.weibo.sdk.a.b weiboAuth = new com.sina.weibo.sdk.a.b(this, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html", "email");
		ssoHandler = new com.sina.weibo.sdk.a.a.a(this, weiboAuth);

		initViews();
		watchKeyboard();
	}
}
