/*
 * Performs a login in the background behind a spinner dialog. onPreExecute creates and shows the
 * dialog on LoginActivity. doInBackground casts its arguments to a String array for login, which
 * stores ServerApi.validateUser's reply on the activity and returns ServerApi.resultCode.
 * onPostExecute sends that code to handleLoginResult, which closes the dialog before acting.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.CompletionCallback;

import java.util.ArrayList;

class LoginTask extends AsyncTask {
    final LoginActivity loginActivity;
    
	LoginTask(LoginActivity loginactivity) {
		loginActivity = loginactivity;
	}
	
	/** 登录 **/
	protected Integer login(String... params) {
		// Only the first two strings are used, and fewer than two throw
		// ArrayIndexOutOfBoundsException.
		loginActivity.userInfo = ServerApi.validateUser(params[0], params[1]);
		return ServerApi.resultCode;
	}
	
	/** 处理登录结果 **/
	protected void handleLoginResult(Integer result) {
		// The dialog is dismissed only while it is still showing and the activity is not
		// finishing, so a window being torn down is left alone.
		if(loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()){
			if(loginActivity != null && !loginActivity.isFinishing()){
				loginActivity.progressDialog.dismiss();
			}
		}
		// Only code 1 closes the screen. Every other code shows a message and leaves LoginActivity
		// open for another attempt, unlike the bind task, which finishes on most errors.
		switch(result) {
			case 1:
				CommonUtils.hideSoftInput(loginActivity);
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
				break;
			case -1:
				CommonUtils.showToastRes(loginActivity.context, R.string.params_error);
				break;
			case -2:
				CommonUtils.showToastRes(loginActivity.context, R.string.pwd_error);
				break;
			case -3:
				CommonUtils.showToastText(loginActivity.context, "此帐号未激活");
				break;
			case -4:
				CommonUtils.showToastText(loginActivity.context, "帐号冻结");
				break;
			default:
				CommonUtils.showToastRes(loginActivity.context, R.string.login_failed);
				break;
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return login((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleLoginResult((Integer)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loginActivity.progressDialog = new ProgressDialog(loginActivity);
		loginActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loginActivity.progressDialog.setMessage("正在登录......");
		loginActivity.progressDialog.show();
	}
};
