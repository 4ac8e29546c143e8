/*
 * Click handler for a row's first topic thumbnail. It marks the row selected and starts a
 * TopicDetailTask for the first topic, sending the stored UserID (0 when absent), that topic's id
 * and "0".
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calretor.chumenla.data.TopicListInfo;

import java.util.ArrayList;

class FirstTopicClickListener implements View.OnClickListener {

    private final ArrayList topics;
    private final int position;
    final RankingAttentionAdapter adapter;

    FirstTopicClickListener(RankingAttentionAdapter adapter, int position,
                            ArrayList topics) {
        this.adapter = adapter;
        this.position = position;
        this.topics = topics;
    }

    @Override
    public void onClick(View v) {
        // Set before the task starts because TopicDetailTask removes or updates the item at
        // selectedPosition.
        adapter.selectedPosition = position;
        // A row with no topics makes no request.
        if (topics.size() >= 1) {
            final SharedPreferences prefs = adapter.context.getSharedPreferences("userinfo",
                    Context.MODE_PRIVATE);
            int userId = prefs.getInt("UserID", 0);
            new TopicDetailTask(adapter).execute(new String[]{
                    String.valueOf(userId),
                    String.valueOf(((TopicListInfo) topics.get(0)).getTopicId()), "0"});
        }
    }
}
