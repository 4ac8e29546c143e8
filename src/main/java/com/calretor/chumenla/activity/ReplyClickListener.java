/*
 * Opens the reply input aimed at a specific reply. The clicked view's tag must hold an Integer
 * position in selectedList, and that message's content and id are passed to showReplyTo.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.data.MessageInfo;

class ReplyClickListener implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    ReplyClickListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        MessageInfo msg = (MessageInfo) activity.selectedList.get(position);
        activity.showReplyTo(msg.getContent(), msg.getMsgId());
    }
}
