/*
 * Submits the entered verification code on click: a blank entry shows a toast, otherwise
 * VerifyCodeTask runs.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class RegisterCodeSubmitClick implements OnClickListener {

	final RegisterCodeActivity activity;

	RegisterCodeSubmitClick(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The code text is kept in activity.password and sent with phoneNum and mobileCodeId, all
		// three passed to the task as strings.
		activity.password = activity.codeEdit.getText().toString();
		if (activity.password.trim().equals("")) {
			CommonUtils.showToastRes(activity.context, R.string.code_null);
		} else {
			new VerifyCodeTask(activity).execute(activity.phoneNum, String.valueOf(activity.mobileCodeId), activity.password);
		}
	}
}
