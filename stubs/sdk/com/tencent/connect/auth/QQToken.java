// Stand-in for the Tencent QQ SDK's token QQToken (com.tencent.connect.auth): the open id and access
// token of the QQ login.
package com.tencent.connect.auth;

public class QQToken {

	private final String openId;
	private final String accessToken;

	public QQToken(String openId, String accessToken) {
		this.openId = openId;
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}
}
