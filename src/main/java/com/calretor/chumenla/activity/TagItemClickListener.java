/*
 * Reads the tapped message from tagList and hands its content and id to showReplyTo.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.data.MessageInfo;

/**
 * 用户进行引用回复
 */
	class TagItemClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		TagItemClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			// The view's tag must be the Integer position of that message in tagList.
			int index = (Integer) v.getTag();
			MessageInfo messageInfo = activity.tagList.get(index);
			activity.showReplyTo(messageInfo.getContent(), messageInfo.getMsgId());
		}
		
	}
