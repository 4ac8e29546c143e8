/*
 * Handles the three outcomes of the Weibo authorization callback. Cancel and error only show a
 * toast. A valid parsed token stores the access token and open id on the share activity and starts
 * a ShareTask with them.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calretor.chumenla.util.CommonUtils;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.b.c;

/**
 * 该类用来实现微博授权认证的回调接口,并实现向第三方分享数据至新浪微博的过程.
 */
class ShareAuthListener implements d {
	
	final ShareActivity shareActivity;
	
	ShareAuthListener(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public void a() {
		CommonUtils.showToastText(shareActivity, "取消授权");
	}

	@Override
	public void a(Bundle values) {
		// 解析accesstoken.
		shareActivity.weiboHandler = a_2.a(values);
		if (shareActivity.weiboHandler.a()) {
			shareActivity.accessToken = shareActivity.weiboHandler.c();
			shareActivity.openId = shareActivity.weiboHandler.b();
			// The five parameters are the user id, open id, token, the literal "2" and null.
			// ShareTask passes them in this order to getOpenInfo.
			new ShareTask(shareActivity).execute(shareActivity.userId 
					+ "",  shareActivity.openId,  shareActivity.accessToken, 2 + "", null);
		} else {
			// When the parsed values are not valid, any "code" found in the bundle is appended to
			// the failure toast.
			String code = values.getString("code");
			String message = "授权失败";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			CommonUtils.showToastText(shareActivity, message);
		}
	}

	@Override
	public void a(c exception) {
		CommonUtils.showToastText(shareActivity, "授权异常: " + exception.getMessage());
	}
	
}
