// Part of the stand-in for the Tencent QQ SDK's profile API UserInfo (com.tencent.connect): answers
// the listener with the profile.
package com.tencent.connect;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

class UserInfoAnswerRunnable implements Runnable {
	private final IUiListener listener;
	private final JSONObject response;

	UserInfoAnswerRunnable(IUiListener listener, JSONObject response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		listener.onComplete(response);
	}

}
