/*
 * Avatar click handler that marks the row as selected and opens UserinfoActivity for that row's
 * item. It passes the item's getPage() value as "personid" and a topicType of "0".
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.data.TopicList;
import com.calretor.chumenla.activity.UserinfoActivity;

class AvatarClickListener2 implements View.OnClickListener {

    private final int position;
    final RankingAttentionAdapter adapter;

    AvatarClickListener2(RankingAttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Stored so that later adapter-driven tasks act on this row.
        adapter.selectedPosition = position;
        Intent intent = new Intent(adapter.context, UserinfoActivity.class);
        intent.putExtra("personid", ((TopicList) (adapter.items.get(position))).getPage());
        intent.putExtra("topicType", "0");
        adapter.context.startActivity(intent);
    }
}
