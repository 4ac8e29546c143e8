/*
 * Opens the share screen for the current topic with share type 2, the topic id, the author
 * portrait as image URL and the cover URL as subject.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class ShareClickListener3 implements View.OnClickListener {
    final AcDetailActivity activity;

    ShareClickListener3(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("shareType", 2);
        intent.putExtra("imgUrl", activity.topicInfo.getAuthorPortrait());
        intent.putExtra("topicID", activity.topicInfo.getTopicId());
        intent.putExtra("subject", activity.topicInfo.getCoverUrl());
        intent.setClass(activity.context, ShareActivity.class);
        activity.startActivity(intent);
    }
}
