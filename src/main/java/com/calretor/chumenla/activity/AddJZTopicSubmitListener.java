/*
 * Validates the topic text and then starts AddJZTopicSubmitTask. Blank text, or text shorter than
 * two characters, only shows a toast. Otherwise the text goes through
 * UnicodeEscaper.escapeNonAscii and user data from the "userinfo" preferences is copied into
 * activity fields before the task runs.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class AddJZTopicSubmitListener implements View.OnClickListener {
	final AddJZTopicActivity activity;

	AddJZTopicSubmitListener(AddJZTopicActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.area = activity.contentInput.getText().toString();
		if (activity.area.trim().equals("")) {
			CommonUtils.showToastText(activity.context, "叽喳点什么吧！");
		} else if (activity.area.length() < 2) {
			CommonUtils.showToastText(activity.context, "长度不能少于2个字");
		} else {
			activity.area = UnicodeEscaper.escapeNonAscii(activity.area);
			SharedPreferences userinfo = activity.context.getSharedPreferences(
					"userinfo", Context.MODE_PRIVATE);
			// province holds the user ID (0 when missing), city the stored UserPw value, and
			// address and title the stored city.
			activity.province = String.valueOf(userinfo.getInt("UserID", 0));
			activity.city = userinfo.getString("UserPw", "");
			activity.address = userinfo.getString("City", "");
			activity.title = activity.address;
			new AddJZTopicSubmitTask(activity).execute();
		}
	}

}
