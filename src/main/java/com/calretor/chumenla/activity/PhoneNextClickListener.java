/*
 * Reads the phone number and rejects it when blank; otherwise it starts CheckPhoneTask with the
 * number and registerType as text.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class PhoneNextClickListener implements View.OnClickListener {
	final RegisterPhoneNumActivity activity;

	PhoneNextClickListener(RegisterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNum = activity.phoneEdit.getText().toString();
		// "".endsWith(x) is true only for an empty x, so this branch catches input that is blank
		// after trimming; in the other branch the untrimmed text is what gets sent.
		if ("".endsWith(activity.phoneNum.trim())) {
			CommonUtils.showToastRes(activity.context, R.string.phonenum_null);
		} else {
			new CheckPhoneTask(activity).execute(activity.phoneNum,
					String.valueOf(activity.registerType));
		}
	}
}
