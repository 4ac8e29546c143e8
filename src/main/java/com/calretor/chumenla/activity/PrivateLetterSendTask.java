/*
 * Sends a private letter on a background thread and reports the server's status code on the main
 * thread. sendPrivateLetter takes the user id, password, personId and text from the activity.
 * showSendResult dismisses the dialog opened in onPreExecute and maps the code to a toast. It
 * finishes the activity only on success.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class PrivateLetterSendTask extends AsyncTask<String, Integer, Object> {
	final ShowPrivateLetterActivity activity;
	
	PrivateLetterSendTask(ShowPrivateLetterActivity activity) {
		this.activity = activity;
	}
	
	@Override
    protected void onPreExecute() {
    	super.onPreExecute();
		activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
    }

	@Override
	protected Integer doInBackground(String... params) {
		return this.sendPrivateLetter(params);
	}
    
	@Override
	protected void onPostExecute(Object ret) {
		this.showSendResult((Integer)ret);
	}

	protected Integer sendPrivateLetter(String... params) {
		// Returns the send call's own code rather than reading ServerApi.resultCode.
		return ServerApi.sendNotice(
				activity.userId + "", activity.password, activity.personId + "", 
				activity.unusedText);
	}
	
	protected void showSendResult(Integer arg0) {
		// Dismiss loading dialog
		CommonUtils.dismissDialog(activity.loadingDialog);
		// 1 is success, -9 a wrong password and -3 an unknown user. Code 0 and any other code give
		// the same failure toast and leave the screen open.
		switch(arg0){
			case 1: 
				CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.send_private_letter_success));
				activity.finish();
				break;
			case -9: 
				CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.password_error));
				break;
			case -3: 
				CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.not_user));
				break;
			case 0:
				CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.send_private_letter_failed));
				break;
			default:
				CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.send_private_letter_failed));
				break;
		}
	}
}
