package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.data.MessageInfo;

/**
 * 点击评论项后的事件处理类.
 */
class TopicItemDetailClickListener implements View.OnClickListener {

	final AcDetailActivity detailActivity;
	
	TopicItemDetailClickListener(AcDetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onClick(View v) {
		// The view tag must be an Integer index into replyList. The reply targets that message's
		// content and id.
		int position = (Integer) v.getTag();
		MessageInfo infoItem = (MessageInfo) detailActivity.replyList.get(position);
		detailActivity.replyTo(infoItem.getContent(), infoItem.getMsgId());
	}
	
}
