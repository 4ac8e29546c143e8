// Stand-in for the Tencent QQ SDK's entry object `c` (Tencent, com.tencent.tauth), under the names the
// app calls. It answers as the QQ client does after the user confirms, on the main thread:
// - login answers the listener with a JSONObject holding ret 0, openid (system property
//   chumenla.qq.openid, default QQ1000001) and access_token (chumenla.qq.token, default "qq-token-"
//   followed by the open id), and getQQToken() then holds them;
// - sharing to QZone answers complete with a JSONObject holding ret 0.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

	private QQToken token = new QQToken(null, null);

	/** Make the entry object for an app id. */
	public static c a(String appId, Context context) {
		return new c();
	}

	public QQToken getQQToken() {
		return token;
	}

	/** Log in with a scope. */
	public void a(Activity activity, String scope, IUiListener listener) {
		String openId = System.getProperty("chumenla.qq.openid", "QQ1000001");
		token = new QQToken(openId, System.getProperty("chumenla.qq.token", "qq-token-" + openId));
		JSONObject response = answer();
		try {
			response.put("openid", token.getOpenId());
			response.put("access_token", token.getAccessToken());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		complete(listener, response);
	}

	/** Share to QZone. */
	public void a(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, answer());
	}

	private static JSONObject answer() {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return response;
	}

	private static void complete(final IUiListener listener, final Object response) {
		new Handler(Looper.getMainLooper()).post(new CompleteRunnable(listener, response));
	}
}
