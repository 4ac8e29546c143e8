/*
 * Runs an account bind request off the main thread, then acts on the numeric result on the UI
 * thread. doInBackground casts its arguments to a String array for bindAccount, which stores the
 * server's user info on LoginActivity and returns ServerApi.resultCode. onPostExecute hands that
 * code to handleBindResult. On success, the user info is saved, RESULT_OK is returned with a
 * loginSusses flag of 1, and each callback in LoginActivity.activityStack is notified.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.CompletionCallback;

import java.util.ArrayList;

class BindAccountTask extends AsyncTask {
    final LoginActivity loginActivity;
    
	BindAccountTask(LoginActivity loginactivity) {
		loginActivity = loginactivity;
	}
	
	/** 绑定帐号到微博 **/
	protected Integer bindAccount(String... params) {
		// Exactly five strings are read, so fewer throw ArrayIndexOutOfBoundsException. The code
		// comes from a static field, so it must be read straight after this call.
		loginActivity.userInfo = ServerApi.getOpenInfo(loginActivity.context, 
		        params[0],
		        params[1],
		        params[2],
		        params[3],
		        params[4]);
		return ServerApi.resultCode;
	}
	
	/** 处理绑定结果 **/
	protected void handleBindResult(Integer result) {
		// Codes 1 through -6 finish LoginActivity after acting. Code -7 and any unlisted code show
		// a message and keep the screen open.
		switch(result) {
			case 1:
				CommonUtils.saveUserInfo(loginActivity.context, loginActivity.userInfo);
				Intent i = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("loginSusses", 1);
				i.putExtras(bundle);
				loginActivity.setResult(Activity.RESULT_OK, i);
				// 通知登录完成的回调
				for(CompletionCallback callback : (ArrayList<CompletionCallback>) LoginActivity.activityStack) {
					callback.onComplete();
				}
				loginActivity.finish();
				break;
			case 0:
				CommonUtils.showToastRes(loginActivity.context, R.string.not_user);
				loginActivity.finish();
				break;
			case -1:
				CommonUtils.showToastRes(loginActivity.context, R.string.params_error);
				loginActivity.finish();
				break;
			case -2:
				CommonUtils.showToastText(loginActivity.context, "第三方获取信息失败");
				loginActivity.finish();
				break;
			case -3:
				CommonUtils.showToastText(loginActivity.context, "此帐号未激活");
				loginActivity.finish();
				break;
			case -4:
				CommonUtils.showToastText(loginActivity.context, "帐号冻结");
				loginActivity.finish();
				break;
			case -5:
				CommonUtils.showToastText(loginActivity.context, "昵称重复");
				loginActivity.finish();
				break;
			case -6:
				CommonUtils.showToastText(loginActivity.context, "绑定失效, 该微博已经绑定到其他帐号");
				loginActivity.finish();
				break;
			case -7:
				CommonUtils.showToastText(loginActivity.context, "绑定失效, 该微博已经绑定到其他帐号");
				break;
			default:
				CommonUtils.showToastRes(loginActivity.context, R.string.login_failed);
				break;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds only when execute is given an actual String array. A plain Object array
		// fails here with ClassCastException.
		return bindAccount((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleBindResult((Integer)result);
	}
}
