/*
 * Receives the outcome of a Sina Weibo authorization for LoginActivity. Cancellation shows a
 * toast. A received bundle goes to a_2.a, and its result is kept in weiboCallback.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calretor.chumenla.util.CommonUtils;
import com.sina.weibo.sdk.a.a_2;

/** 获取新浪微博授权和access_token **/
class LoginWeiboAuthListener implements com.sina.weibo.sdk.a.d {
    final LoginActivity loginActivity;
    
	LoginWeiboAuthListener(LoginActivity loginactivity) {
		loginActivity = loginactivity;
	}

	@Override
	public void a() {
		CommonUtils.showToastText(loginActivity.context, "取消新浪微博授权");
	}

	@Override
	public void a(Bundle bundle) {
		loginActivity.weiboCallback = a_2.a(bundle);
		// When weiboCallback.a() is true, c() and b() are kept as lastUser and lastPwd. A
		// BindAccountTask then gets the userId, lastPwd, lastUser, "2" and null as its five
		// strings.
		if (loginActivity.weiboCallback.a()) {
			CommonUtils.showToastText(loginActivity.context, "新浪微博授权成功");
			loginActivity.lastUser = loginActivity.weiboCallback.c();
			loginActivity.lastPwd = loginActivity.weiboCallback.b();
			new BindAccountTask(loginActivity).execute(new String[]{String.valueOf(loginActivity.userId),
			        loginActivity.lastPwd, loginActivity.lastUser, String.valueOf(2), null});
		} else {
			String code = bundle.getString("code");
			String message = "新浪微博授权失败";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			CommonUtils.showToastText(loginActivity.context, message);
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
	}
}
