/*
 * Handles a tap on a topic's like button in UserinfoActivity: a visitor with no user id is sent to
 * LoginActivity, otherwise the row position is stored and LikeTask3 toggles the like.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.data.TopicListInfo;

class LikeClickListener2 implements View.OnClickListener{
	final UserinfoActivity activity;
	private final int position;
	private final TopicListInfo info;

	/**
	 * 喜欢按钮点击监听
	 */
	LikeClickListener2(UserinfoActivity activity, int position, TopicListInfo info){
		this.activity = activity;
		this.position = position;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		//未登录，跳转到登录页
		if(activity.userId == 0){
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivityForResult(intent, 101);
		}else{
			//更新listview
			activity.currentPosition = position;
			String userId = activity.userId==0? "" : String.valueOf(activity.userId);
			new LikeTask3(activity).execute(String.valueOf(info.getTopicId()), userId, activity.password);
		}
	}
}
