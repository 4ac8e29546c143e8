/*
 * Validates a typed reply and hands it to a background submit task, or sends a logged-out user to
 * login first.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class ReplyClickListener2 implements View.OnClickListener {
    final AcDetailActivity activity;

    ReplyClickListener2(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }

    public void onClick(View view) {
        CommonUtils.hideSoftInput(activity);
        // Unlike the add-topic handler, this reads the cached userId field rather than
        // preferences; 0 starts login for result 101.
        if (activity.userId == 0) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivityForResult(intent, 101);
            return;
        }
        activity.replyContent = activity.replyEdit.getText()
                .toString();
        // Non-ASCII characters are escaped before the blank check, so text of only such characters
        // still counts as content.
        activity.replyContent = UnicodeEscaper.escapeNonAscii(activity.replyContent);
        // Blank or whitespace-only input shows a toast and submits nothing.
        if ("".equals(activity.replyContent.trim())) {
            CommonUtils.showToastText(activity.context,
                    activity.getResources().getString(R.string.reply_confirm));
            return;
        } else {
            (new ReplySubmitTask3(activity)).execute(new String[]{String
                    .valueOf(activity.topicInfo.getTopicId()), String
                    .valueOf(activity.userId), activity.userPassword,
                    activity.replyContent, (new StringBuilder(String
                    .valueOf(activity.replyPosition))).toString()});
            // The argument order (topic id, user id, password, content, reply position) must match
            // params[0] to params[4] in ReplySubmitTask3.submitReply.
            return;
        }
    }
}
