/*
 * On click, sends a signed-out user to the login screen and otherwise likes or unlikes the bound
 * topic through CommentLikeTask. The login screen is started for a result with request code 101.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.data.TopicListInfo;

class LoginOrLikeClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    private final int position;
    private final TopicListInfo info;
    
    LoginOrLikeClickListener(CommonCollocationActivity activity, int position, TopicListInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }
    
    @Override
    public void onClick(View view) {
        // A userId of 0 is treated as not logged in.
        if (activity.userId == 0) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivityForResult(intent, 101);
        } else {
            // CommentLikeTask reads this position to find the row to update.
            activity.position = position;
            // The saved password is read from the activity's preferences, defaulting to an empty
            // string, and sent with the topic and user ids.
            String password = activity.userPrefs.getString("UserPw", "");
            // In this branch userId is never 0, so this always yields the id as text.
            String mUserId = (activity.userId == 0) ? "" : String.valueOf(activity.userId);
            new CommentLikeTask(activity).execute(String.valueOf(info.getTopicId()), mUserId, password);
        }
    }
}
