/*
 * Starts AddPlanSubmitTask only once uriText holds at least one type 0 picture path; otherwise it
 * shows a toast. Before starting, the text goes through UnicodeEscaper.escapeNonAscii and user
 * data from the "userinfo" preferences is copied into activity fields.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class AddPlanSubmitListener implements View.OnClickListener {
	final AddPlanActivity activity;

	AddPlanSubmitListener(AddPlanActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		// Unlike the topic editor, empty text is accepted here; only the picture paths are
		// required.
		if (activity.uriText == null || "".equals(activity.uriText)) {
			CommonUtils.showToastText(activity.context, "请添加衣橱照片");
		} else {
			activity.area = activity.contentInput.getText().toString();
			activity.area = UnicodeEscaper.escapeNonAscii(activity.area);
			SharedPreferences userinfo = activity.context.getSharedPreferences(
					"userinfo", Context.MODE_PRIVATE);
			// province gets the user ID (0 when missing), city the stored UserPw value, and
			// address and title the stored city.
			activity.province = String.valueOf(userinfo.getInt("UserID", 0));
			activity.city = userinfo.getString("UserPw", "");
			activity.address = userinfo.getString("City", "");
			activity.title = activity.address;
			new AddPlanSubmitTask(activity).execute(new String[0]);
		}
	}

}
