/*
 * Validates the new password pair, then either continues registration or resets the password,
 * depending on registerType. The checks run in order: not blank, at least six characters after
 * trimming, then an exact match with the confirmation field.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class PwdSubmitClickListener implements View.OnClickListener {
	final RegisterPwdActivity activity;

	PwdSubmitClickListener(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String pwd = activity.pwdEdit.getText().toString();
		String pwdAgain = activity.pwdAgainEdit.getText().toString();

		if ("".equals(pwd.trim())) {
			CommonUtils.showToastRes(activity.context,
					R.string.is_not_login_pwd);
		} else if (pwd.trim().length() < 6) {
			CommonUtils.showToastRes(activity.context,
					R.string.pwd_length_less);
		} else if (!pwd.equals(pwdAgain)) {
			CommonUtils.showToastRes(activity.context,
					R.string.pwd_confirm_false);
		} else {
			// Type 0 forwards the phone number, code id, code and password to RegisterActivity and
			// closes this screen. Type 1 starts ResetPwdTask with the code id as text. Any other
			// type does nothing.
			if (activity.registerType == 0) {
				Intent intent = new Intent(activity.context,
						RegisterActivity.class);
				intent.putExtra("phoneNum", activity.phoneNum);
				intent.putExtra("mobileCodeId", activity.mobileCodeId);
				intent.putExtra("code", activity.code);
				intent.putExtra("password", pwd);
				activity.startActivity(intent);
				activity.finish();
			} else if (activity.registerType == 1) {
				new ResetPwdTask(activity).execute(activity.phoneNum,
						String.valueOf(activity.mobileCodeId), activity.code,
						pwd);
			}

		}
	}
}
