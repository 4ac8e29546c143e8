// Stand-in for the Sina Weibo SDK's SSO handler `a.a.a` (SsoHandler, com.sina.weibo.sdk.a.a), under
// the names the app calls. Authorizing answers the auth listener on the main thread as the Weibo
// client does after the user confirms: with a bundle holding uid (system property
// chumenla.weibo.uid, default 1000001) and access_token (chumenla.weibo.token, default
// "weibo-token-" followed by the uid).
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.d;

public class a {

	/** The request code of the Weibo client's authorization screen. */
	private static final int SSO_REQUEST_CODE = 32973;

	d listener;

	public a(Activity activity, b authInfo) {
	}

	/** Authorize. */
	public void a(d authListener) {
		this.listener = authListener;
		String uid = System.getProperty("chumenla.weibo.uid", "1000001");
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", System.getProperty("chumenla.weibo.token", "weibo-token-" + uid));
		new Handler(Looper.getMainLooper()).post(new AuthAnswerRunnable(this, values));
	}

	/** Hand on the result of the Weibo client's authorization screen. */
	public void a(int requestCode, int resultCode, Intent data) {
		if (requestCode == SSO_REQUEST_CODE && listener != null) {
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
				listener.a(data.getExtras());
			} else {
				listener.a();
			}
		}
	}
}
