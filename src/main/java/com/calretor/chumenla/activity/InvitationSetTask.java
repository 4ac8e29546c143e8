/*
 * Sets the user's own invitation code on the server in the background. onPreExecute keeps a
 * loading dialog in the activity's dialog field. doInBackground sends the user id, password and
 * activity.invitationCode. onPostExecute dismisses the dialog and maps the returned code to a
 * toast.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

 class InvitationSetTask extends AsyncTask<String, Integer, Integer> {
private void showSetResult(Integer result) {
	CommonUtils.dismissDialog(activity.dialog);
		switch (result) {
			// Success locks the input, hides the confirm button and tips, saves the code and sets
			// RESULT_OK, but leaves the screen open.
			case 1:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.set_invitation_code_success));
				activity.codeEdit.setEnabled(false); 
				activity.confirmButton.setVisibility(View.GONE);
				activity.tipsLayout.setVisibility(View.GONE);
				// 保存邀请码
				activity.prefs.edit().putString("InvitationCode", activity.invitationCode).commit();
				activity.setResult(Activity.RESULT_OK);
				break;
			case -9:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.password_error));
				break;
			case -5:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.invitation_code_has_set));
				break;
			// Code 0 is reported as the code already existing, not as success.
			case 0:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.invitation_code_exist));
				break;
			// Codes other than 1, -9, -5 and 0 give the generic failure toast.
			default:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.set_invitation_code_failed));		
		}
	}

	InvitationSetTask (InvitationCodeActivity activity) {
		this.activity = activity;
	}
	
	final InvitationCodeActivity activity;

	private Integer setInvitationCode(String... urls) {
		return ServerApi.setSecretCode(activity.userId+"", activity.password, activity.invitationCode);
	}
          
	@Override
	protected Integer doInBackground(String... params) {
		return setInvitationCode(params);
	}

	@Override
	protected void onPostExecute(Integer result) { 
		showSetResult(result);
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        activity.dialog = CommonUtils.createLoadingDialog(activity.context);
    }

}
