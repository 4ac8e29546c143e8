/*
 * Checks the nickname and starts registration on click.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class RegisterNicknameClick implements OnClickListener {

	final RegisterActivity activity;
	
	RegisterNicknameClick(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The raw text is kept in secondaryText, which RegisterTask passes to ServerApi.register;
		// a blank or whitespace-only value stops here with a toast.
		activity.secondaryText = activity.nicknameEdit.getText().toString();
		if (activity.secondaryText.trim().equals("")) {
			CommonUtils.showToastRes(activity.context, R.string.nickname_not_null);
		} else {
			new RegisterTask(activity).execute();
		}
	}
	
}
