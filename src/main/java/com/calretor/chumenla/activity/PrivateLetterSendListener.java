/*
 * Checks the reply text of ShowPrivateLetterActivity and starts PrivateLetterSendTask to send it.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class PrivateLetterSendListener implements View.OnClickListener {
	final ShowPrivateLetterActivity activity;
	
	PrivateLetterSendListener(ShowPrivateLetterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Stored on the activity because the send task reads it from there. Whitespace-only input
		// counts as empty and only shows a prompt.
		activity.unusedText = activity.replyEdit.getText().toString();
		if ("".equals(activity.unusedText.trim())) {
			CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.input_private_letter));
		}else{
			PrivateLetterSendTask mPrivateLetterSendTask=new PrivateLetterSendTask(activity);
			mPrivateLetterSendTask.execute();
		}
	}
}
