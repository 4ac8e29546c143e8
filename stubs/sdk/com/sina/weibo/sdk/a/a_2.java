// Stand-in for the Sina Weibo SDK's access token `a.a_2` (Oauth2AccessToken, com.sina.weibo.sdk.a),
// under the names the app calls: read from the bundle that authorizing hands the auth listener.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {

	private String uid;
	private String token;

	/** Parse a token from an authorization bundle (keys uid, access_token). */
	public static a_2 a(Bundle bundle) {
		a_2 accessToken = new a_2();
		if (bundle != null) {
			accessToken.uid = bundle.getString("uid");
			accessToken.token = bundle.getString("access_token");
		}
		return accessToken;
	}

	/** Whether the session is valid. */
	public boolean a() {
		return !TextUtils.isEmpty(token);
	}

	/** The user id. */
	public String b() {
		return uid;
	}

	/** The access token. */
	public String c() {
		return token;
	}
}
