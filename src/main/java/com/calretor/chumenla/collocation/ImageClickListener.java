/*
 * Handles an image tap in AlbumSelectAdapter for wardrobe types other than 3 and 4: with no
 * network it shows a toast, otherwise it records the row on the fragment and runs LoadDetailTask
 * with user id, topic id and 0.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class ImageClickListener implements View.OnClickListener {
    final AlbumSelectAdapter adapter;
    private final int position;

    ImageClickListener(AlbumSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(this.adapter.fragment.activity)) {
            CommonUtils.showToastRes(this.adapter.fragment.activity,
                    R.string.networkstatus_false);
            return;
        }
        this.adapter.fragment.position = this.position;
        // The topic is read from the adapter's list at tap time, so the position must still be in
        // range.
        new LoadDetailTask(this.adapter.fragment).execute(new String[]{
                String.valueOf(this.adapter.fragment.userId),
                String.valueOf(((TopicListInfo) this.adapter.topics
                        .get(this.position)).getTopicId()), "0"});
    }
}
