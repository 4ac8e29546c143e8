/*
 * When a post card is tapped, starts a PostDetailTask with the thread id of the post at the
 * position recorded when the row was bound.
 */
package com.calretor.chumenla.adapter;

import android.view.View;

import com.calretor.chumenla.data.PostListInfo;

class PostClickListener implements View.OnClickListener {
    private final int position;

    final PostListAdapter adapter;

    PostClickListener(PostListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PostDetailTask task = new PostDetailTask(adapter);
        task.execute(((PostListInfo) adapter.posts.get(position)).getThreadId());
    }
}
