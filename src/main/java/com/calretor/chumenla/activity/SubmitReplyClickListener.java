/*
 * Submits the typed reply: hides the keyboard, sends a user without a stored id to login, rejects
 * blank text, then escapes non-ASCII characters and starts ReplySubmitTask with the stored
 * credentials.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class SubmitReplyClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		SubmitReplyClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			CommonUtils.hideSoftInput(activity);
			// Credentials are re-read from preferences each time; user id 0 means no login and
			// leads to LoginActivity under request code 101.
			activity.userId = activity.prefs.getInt("UserID", 0);
			if (activity.userId == 0) {
				Intent intent = new Intent(activity.context, LoginActivity.class);
				activity.startActivityForResult(intent, 101);
			} else {
				activity.replyDraft = activity.replyContent.getText().toString();
				// Text of only whitespace counts as empty and gives a toast instead of a request.
				if ("".equals(activity.replyDraft.trim())) {
					CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.reply_confirm));
				} else {
					// Escaping happens only after the blank check and overwrites replyDraft, so
					// the field then holds the escaped form.
					activity.replyDraft = UnicodeEscaper.escapeNonAscii(activity.replyDraft);
					activity.userPassword = activity.prefs.getString("UserPw", "");
					// replyIndex is sent last, as currently set on the activity.
					new ReplySubmitTask(activity).execute(String.valueOf(activity.topicInfo.getTopicId()), String.valueOf(activity.userId),
							activity.userPassword, activity.replyDraft, String.valueOf(activity.replyIndex));
				}
			}
		}
		
	}
