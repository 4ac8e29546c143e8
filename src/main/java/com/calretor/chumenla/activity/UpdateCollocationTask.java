/*
 * Fetches one topic's detail for the row at activity.currentPosition and either refreshes that row
 * or opens CollocationDetailActivity. AppSettings.notificationsEnabled picks the mode: when set,
 * onPreExecute shows no dialog and handleResult silently updates the list, then clears the flag;
 * when clear, a loading dialog is shown and success opens the detail screen with the topic and
 * topicType.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ListHeightUtils;

class UpdateCollocationTask extends AsyncTask<String, Integer, Integer>{
	final UserinfoActivity activity;

	/**
	 * 构造函数
	 */
	UpdateCollocationTask(UserinfoActivity activity) {
		this.activity = activity;
	}

	protected Integer updateCollocation(String... strs) {
		activity.topicInfo = ServerApi.getTopicDetail(activity.context, strs[0], strs[1], strs[2]);
		return ServerApi.resultCode;
	}
	
	protected void handleResult(Integer result){
		activity.dialog = CommonUtils.dismissDialog(activity.dialog);
		switch(result){
			case 1:
				if(AppSettings.notificationsEnabled){
					// The row is replaced only when its floor count differs from the server's, so
					// an unchanged topic causes no redraw.
					if(((TopicListInfo)activity.adapter.getItemAt(activity.currentPosition)).getFloorCount()
							!= activity.topicInfo.getFloorCount()){
						activity.adapter.setItemAt(activity.currentPosition, activity.topicInfo);
						activity.adapter.notifyDataSetChanged();
					}
					AppSettings.notificationsEnabled = false; //用过消息通知后再修改标识
				}else{
					Intent intent = new Intent(activity.context, CollocationDetailActivity.class);
					intent.putExtra("mTopicListInfo", activity.topicInfo);
					intent.putExtra("topicType", activity.topicType);
					activity.context.startActivity(intent);
				}
				break;
			// Code 0 means the topic no longer exists, so the row is dropped and the list height
			// recalculated; the toast appears only in the visible mode.
			case 0: 
				if(!AppSettings.notificationsEnabled){
					CommonUtils.showToastText(activity.context, "该数据已被删除");
				}
				activity.adapter.removeItemAt(activity.currentPosition);
				activity.adapter.notifyDataSetChanged();
				ListHeightUtils.adjustListHeight(activity.waterfallView);
			break;
		}
	}
	
	@Override
	protected void onPreExecute() {
		if(!AppSettings.notificationsEnabled){
			activity.dialog = CommonUtils.createLoadingDialog(activity.context);
		}
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(String... params) {
		return updateCollocation(params);
	}

	@Override
	protected void onPostExecute(Integer result){
		handleResult(result);
	}
}
