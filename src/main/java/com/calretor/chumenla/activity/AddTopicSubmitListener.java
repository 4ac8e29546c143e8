/*
 * Validates the topic form and starts AddTopicSubmitTask. It requires at least one picture, then a
 * chosen scene. It copies the summary and the stored user id, password and city onto the activity
 * before the task runs.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class AddTopicSubmitListener implements View.OnClickListener {
	final AddTopicActivity activity;

	AddTopicSubmitListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.picInfos == null || activity.picInfos.size() == 0) {
			CommonUtils.showToastText((Context) activity.context, "请添加要秀的靓照");
		} else {
			if (activity.categoryId == -1) {
				CommonUtils.showToastText((Context) activity.context, "请选择场景");
			} else {
				activity.category3 = activity.summaryInput.getText().toString();
				// Escaping happens after the text is read and before the task starts, so category3
				// holds the escaped form.
				activity.category3 = UnicodeEscaper.escapeNonAscii(activity.category3);
				activity.preferences = activity.context.getSharedPreferences("userinfo", 0);
				// A missing UserID becomes "0", and a missing password or city becomes an empty
				// string.
				activity.category1 = String.valueOf(activity.preferences.getInt("UserID", 0));
				activity.category2 = activity.preferences.getString("UserPw", "");
				activity.extraInfo = activity.preferences.getString("City", "");
				activity.content = activity.extraInfo;
				new AddTopicSubmitTask(activity).execute(new String[0]);
			}
		}
	}
}
