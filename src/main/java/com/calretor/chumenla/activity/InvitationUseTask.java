/*
 * Submits a friend's invitation code for the current user in the background, sending the user id,
 * password, the code and a device id from CommonUtils.getDeviceId2. A loading dialog is held in
 * the activity's dialog field from onPreExecute until onPostExecute. onPostExecute then maps the
 * server code to a toast.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class InvitationUseTask extends AsyncTask<String, Integer, Integer> {
	private void showUseResult(Integer result) {
		CommonUtils.dismissDialog(activity.dialog);
		switch (result) {
		
		// Success hides the confirm button, locks the input, records isCode as 1 and stores the
		// friend's code, then closes the screen without setting a result.
		case 1:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.friend_invitation_code_success));
			activity.confirmButton.setVisibility(View.GONE);
			activity.codeEdit.setEnabled(false); 
			// The two preference writes are committed one after the other, each with its own
			// synchronous commit.
			activity.prefs.edit().putInt("isCode", 1).commit();
			// 保存邀请码
			activity.prefs.edit().putString("FriendInvitationCode", activity.invitationCode).commit();
			activity.finish();
			break;
		case -9:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.password_error));
			break;
		case -5:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.invitation_code_has_input));
			break;
		case -8:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.phone_operate_too_more));
			break;
		// Unlike InvitationSetTask, where 0 means the code exists, here 0 is shown as the code not
		// existing.
		case 0:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.invitation_code_not_exist));
			break;
		case -6:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.invitation_code_not_myself));
			break;
		case -7:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.invitation_code_not_invite));
			break;
		// Codes other than 1, -9, -5, -8, 0, -6 and -7 give the generic failure toast.
		default:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.friend_invitation_code_failed));		
		}
	}

	InvitationUseTask (InvitationCodeActivity activity) {
		this.activity = activity;
	}
	final InvitationCodeActivity activity;
	
	private Integer useInvitationCode(String... urls) {
		return ServerApi.setFriendSecretCode(activity.userId+"", activity.password, activity.invitationCode,
				CommonUtils.getDeviceId2(activity.context));
	}
          
	@Override
	protected Integer doInBackground(String... params) {
		return useInvitationCode(params);
	}

	@Override
	protected void onPostExecute(Integer result) { 
		showUseResult(result);
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        activity.dialog = CommonUtils.createLoadingDialog(activity.context);
    }
}
