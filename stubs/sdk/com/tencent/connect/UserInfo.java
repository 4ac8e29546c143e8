// Stand-in for the Tencent QQ SDK's profile API UserInfo (com.tencent.connect). Fetching the profile
// answers the listener on the main thread with a JSONObject holding ret 0 and the nickname (system
// property chumenla.qq.nickname, default QQ用户).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.CompleteRunnable;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(final IUiListener listener) {
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", System.getProperty("chumenla.qq.nickname", "QQ用户"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new CompleteRunnable(listener, response));
	}
}
