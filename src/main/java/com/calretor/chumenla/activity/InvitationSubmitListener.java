/*
 * Validates the typed invitation code and starts the matching task: InvitationUseTask when the
 * activity's type is 1, otherwise InvitationSetTask.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class InvitationSubmitListener implements View.OnClickListener {
InvitationSubmitListener(InvitationCodeActivity activity) {
		this.activity = activity;
	}
	
  final InvitationCodeActivity activity;

	    @Override
	    public void onClick(View v) {
	    	 // Stored on the activity first, since both tasks read invitationCode from there.
	    	 activity.invitationCode = activity.codeEdit.getText().toString();
		   if("".equals(activity.invitationCode.trim())) {
			   CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.input_invitation_code));
			   return;
		   }
		   // 内容长度
		   if(activity.invitationCode.length() < 2 || activity.invitationCode.length() > 20) {
			   CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.input_invitation_code_count));
			   return;
		   }

		   if(activity.type == 1) {
			    //设置好友的邀请码
			   InvitationUseTask useTask = new InvitationUseTask(activity);
			    useTask.execute();
		   }
		   else {
				InvitationSetTask setTask = new InvitationSetTask(activity);
				setTask.execute();
		   }
		}
}
