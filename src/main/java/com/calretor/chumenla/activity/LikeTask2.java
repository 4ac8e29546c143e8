/*
 * Sends a like toggle for one topic in the background and applies the server's answer to the row
 * at the activity's currentPosition. The row keeps its like count in the view-count field and its
 * like state in the floor-count field. Code 1 adds one and sets the floor count to 1, and code 2
 * subtracts one and sets it to 0. Codes 0, -1, -2, -3 and -10 each show their own toast, and any
 * other code shows a connection error.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 
 * 用户点击话题上的点赞功能
 */
class LikeTask2 extends AsyncTask<String, Integer, Integer> {
	final UserTopicListActivity activity;

	LikeTask2(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Params are the topic id, user id and password, in the order LikeOrLoginClickListener
		// passes them.
		return ServerApi.setTopicCollect(activity.context, params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		// The row is read before the switch, even for error codes, so currentPosition must point
		// at a valid adapter item.
		TopicListInfo topicListInfo = (TopicListInfo) activity.adapter.getItemAt(activity.currentPosition);
		switch (result) {
		case 1:
			activity.likeCount = topicListInfo.getViewCount();
			activity.likeCount++;
			topicListInfo.setViewCount(activity.likeCount);
			topicListInfo.setFloorCount(1);
			activity.adapter.setItemAt(activity.currentPosition, topicListInfo);
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			activity.likeCount = topicListInfo.getViewCount();
			// The decrement stops at zero: a count of 0 stays 0, and a count of 5 becomes 4.
			if (activity.likeCount <= 0) {
				activity.likeCount = 0;
			} else {
				activity.likeCount--;
			}
			topicListInfo.setViewCount(activity.likeCount);
			topicListInfo.setFloorCount(0);
			activity.adapter.setItemAt(activity.currentPosition, topicListInfo);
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
		activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
	}
}
