package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserInfo2;

/**
 * 网页登录: the sign-in page opens in a WebView; when it redirects to REDIRECT_URL with the
 * access token, user id and nickname, the account is bound through ThirdPartyLoginTask.
 * The sign-in address is the system property chumenla.weblogin, by default "weblogin" under the
 * server address (chumenla.server).
 */
public class ThirdPartyLoginActivity extends Activity {

	/** Where the sign-in page sends the browser once the user has signed in. */
	static final String REDIRECT_URL = "https://weblogin.example/callback";

	/** The login type the server records a web sign-in under. */
	static final String LOGIN_TYPE = "3";

	Context context;

	UserInfo2 userInfo;

	ProgressDialog progressDialog;

	private int userId;

	/**
	 * Takes the token from the redirect, e.g. REDIRECT_URL#access_token=T&user_id=U&user_nick=N,
	 * and binds the account; other addresses are left to the WebView.
	 */
	void parseAccessToken(String url) {
		if (url == null || !url.startsWith(REDIRECT_URL)) {
			return;
		}
		Uri uri = Uri.parse(url.replace('#', '?'));
		String token = uri.getQueryParameter("access_token");
		String openId = uri.getQueryParameter("user_id");
		if (token == null || openId == null) {
			return;
		}
		new ThirdPartyLoginTask(this).execute(String.valueOf(userId), openId, token, LOGIN_TYPE,
				uri.getQueryParameter("user_nick"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_party_login);
		context = this;
		userId = getSharedPreferences("userinfo", 0).getInt("UserID", 0);

		ImageView closeButton = (ImageView) findViewById(R.id.top_btn_left);
		TextView titleText = (TextView) findViewById(R.id.top_title);
		closeButton.setImageResource(R.drawable.top_back);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new ThirdPartyLoginCloseListener(this));
		titleText.setText(getResources().getString(R.string.accounts_login_web));

		WebView webView = (WebView) findViewById(R.id.wv_third_party_login);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ThirdPartyLoginWebViewClient(this));
		String signIn = System.getProperty("chumenla.weblogin",
				System.getProperty("chumenla.server", "https://m.api.example/cml/") + "weblogin");
		webView.loadUrl(signIn + "?redirect_uri=" + Uri.encode(REDIRECT_URL));
	}
}
