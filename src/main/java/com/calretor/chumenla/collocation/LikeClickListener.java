/*
 * Handles a tap on a row's like count. A user id of 0 means no one is logged in, so the login
 * screen opens; otherwise the row position is recorded and LikeTask is started with the topic id,
 * user id and stored password.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.TopicListInfo;

class LikeClickListener implements View.OnClickListener {
    final TopicListFragment owner;
    private final int position;
    private final TopicListInfo topic;

    LikeClickListener(TopicListFragment owner, int position, TopicListInfo topic) {
        this.owner = owner;
        this.position = position;
        this.topic = topic;
    }

    @Override
    public void onClick(View param) {
        if (owner.userId == 0) {
            Intent intent = new Intent(owner.activity, LoginActivity.class);
            owner.activity.startActivity(intent);
        } else {
            // The row position is stored on the owner so code run after the request can find the
            // row it belongs to.
            owner.clickedPosition = position;
            String pwd = owner.prefs.getString("UserPw", "");
            // This branch only runs when userId is nonzero, so this always yields its decimal
            // form.
            String userId = owner.userId == 0 ? "" : String.valueOf(owner.userId);
            new LikeTask(owner).execute(new String[] {
                String.valueOf(topic.getTopicId()),
                userId,
                pwd,
            });
        }
    }
}
