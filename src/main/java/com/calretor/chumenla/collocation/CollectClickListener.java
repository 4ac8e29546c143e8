/*
 * Handles a tap on a row's like count: a signed-out user (userId 0) is sent to LoginActivity,
 * otherwise the row is recorded and LikeTask2 runs with the topic id, user id and stored password.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.TopicListInfo;

class CollectClickListener implements View.OnClickListener {
    final CollocationFragment fragment;
    private final int position;
    private final TopicListInfo info;

     CollectClickListener(CollocationFragment fragment, int position, TopicListInfo info) {
        this.fragment = fragment;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.userId == 0) {
            Intent intent = new Intent(this.fragment.activity, LoginActivity.class);
            this.fragment.activity.startActivity(intent);
            return;
        }
        // Stored before the task starts so its result can find the tapped row.
        this.fragment.position = this.position;
        // Empty when no password is saved under UserPw.
        String pw = this.fragment.preferences.getString("UserPw", "");
        String uid = this.fragment.userId == 0 ? "" : this.fragment.userId
                + "";
        // 发送请求
        new LikeTask2(this.fragment).execute(new String[]{
                String.valueOf(this.info
                        .getTopicId()), uid, pw});
    }
}
