/*
 * Toggles a like on one topic row of UserinfoActivity through ServerApi.setTopicCollect and
 * updates that row in place. onPreExecute shows a loading dialog, doInBackground calls the server,
 * and handleResult closes the dialog and edits the TopicListInfo at activity.currentPosition,
 * which LikeClickListener2 sets before starting the task. Here the view count holds the like count
 * and the floor count holds the liked flag.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class LikeTask3 extends AsyncTask<String, Integer, Integer>{
	final UserinfoActivity activity;

	/**
	 * 构造方法
	 */
	LikeTask3(UserinfoActivity activity) {
		this.activity = activity;
	}

	protected Integer requestLike(String... strs) {
		return ServerApi.setTopicCollect(activity.context, strs[0], strs[1], strs[2]);
	}
	
	protected void handleResult(Integer result){
		activity.dialog = CommonUtils.dismissDialog(activity.dialog);
		//喜欢次数，喜欢标识
		TopicListInfo info = (TopicListInfo)activity.adapter.getItemAt(activity.currentPosition);
		// 1 means liked and 2 means unliked; every other code only shows a toast and leaves the
		// row untouched.
		switch(result){
			case 1:
				activity.likeCount = info.getViewCount();
				activity.likeCount++;
				info.setViewCount(activity.likeCount);
				info.setFloorCount(1);
				//更新视图
				activity.adapter.setItemAt(activity.currentPosition, info);
				activity.adapter.notifyDataSetChanged();
				break;
			case 2:
				activity.likeCount = info.getViewCount();
				// Clamps at zero so a row showing 0 likes stays at 0 instead of dropping to -1
				// after an unlike.
				if(activity.likeCount<=0){
					activity.likeCount = 0;
				}else{
					activity.likeCount--;
				}
				info.setViewCount(activity.likeCount);
				info.setFloorCount(0);
				//更新视图
				activity.adapter.setItemAt(activity.currentPosition, info);
				activity.adapter.notifyDataSetChanged();
				break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.params_error);
				break;
			case -2:
				CommonUtils.showToastRes(activity.context, R.string.pwd_error);
				break;
			case -3:
				CommonUtils.showToastRes(activity.context, R.string.not_user);
				break;
			case -10:
				CommonUtils.showToastRes(activity.context, R.string.like_too_much);
					break;
			case 0:
				CommonUtils.showToastRes(activity.context, R.string.operation_fail);
				break;
			default:
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
				break;
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.dialog = CommonUtils.createLoadingDialog(activity.context);
	}

	@Override
	protected Integer doInBackground(String... params) {
		return requestLike(params);
	}

	@Override
	protected void onPostExecute(Integer result){
		handleResult(result);
	}
}
