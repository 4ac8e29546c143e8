/*
 * Sends the typed reply. After hiding the keyboard it requires a stored user id and sends the user
 * to login with request code 101 when there is none. It rejects blank text before starting
 * ReplySubmitTask2.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class SubmitReplyListener implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    SubmitReplyListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.hideSoftInput(activity);
        activity.currentUserId = activity.prefs.getInt("UserID", 0);
        if (activity.currentUserId == 0) {
            Intent it = new Intent(activity.context, LoginActivity.class);
            activity.startActivityForResult(it, 101);
        } else {
            activity.replyDraft = activity.replyContent.getText().toString();
            // Non-ASCII characters are escaped before the blank check. Whitespace-only input still
            // trims to empty and shows the reply_confirm prompt.
            activity.replyDraft = UnicodeEscaper.escapeNonAscii(activity.replyDraft);
            if ("".equals(activity.replyDraft.trim())) {
                CommonUtils.showToastText(activity.context,
                        activity.getResources().getString(R.string.reply_confirm));
            } else {
                // The password is read from preferences only at send time and defaults to empty.
                activity.userPassword = activity.prefs.getString("UserPw", "");
                new ReplySubmitTask2(activity).execute(new String[]{activity.topicInfo.getTopicId() + "",
                        activity.currentUserId + "", activity.userPassword,
                        activity.replyDraft, activity.replyToIndex + ""});
            }
        }
    }
}
