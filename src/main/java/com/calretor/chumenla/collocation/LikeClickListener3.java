/*
 * Handles a tap on a row's like count. A user id of 0 means no login is stored, so the tap opens
 * the login screen. Otherwise it records the row position and starts a LikeToggleTask with the
 * topic id, user id and stored password.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.TopicListInfo;

class LikeClickListener3 implements View.OnClickListener {
    final TopicListFragment2 owner;

    private final int position;
    private final TopicListInfo info;

    LikeClickListener3(TopicListFragment2 tvf, int tag, TopicListInfo tli) {
        this.owner = tvf;
        this.position = tag;
        this.info = tli;
    }

    public void onClick(View v) {
        if (owner.userId == 0) {
            Intent loginIntent = new Intent(owner.activity, LoginActivity.class);
            owner.activity.startActivity(loginIntent);
        } else {
            owner.position = position;
            // Read from the "userinfo" preferences; a missing entry gives an empty string.
            String pwd = owner.prefs.getString("UserPw", "");
            String uName = owner.userId == 0 ? ""
                    : String.valueOf(owner.userId);
            new LikeToggleTask(owner).execute(new String[] {
                    String.valueOf(info.getTopicId()), uName, pwd });
        }
    }
}
