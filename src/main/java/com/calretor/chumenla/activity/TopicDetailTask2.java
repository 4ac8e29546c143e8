/*
 * Fetches a topic's detail in the background for the row at currentPosition, storing the topic in
 * selectedTopic and the third argument in subtitle. The static AppSettings.notificationsEnabled
 * flag picks the mode. When it is set, the task runs without a dialog and only refreshes the row
 * in place; when it is clear, the task shows a dialog and opens CollocationDetailActivity. A
 * result of 0 removes the row in either mode, and results 1 and 0 leave the flag false.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 
 * 获取话题详情,先判断话题是否存在或已被删除;已删除的话题从列表中移除
 */
class TopicDetailTask2 extends AsyncTask<String, Integer, Integer> {
	final UserTopicListActivity activity;

	TopicDetailTask2(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// LikeClickListener passes the hot score here, and it is forwarded to the detail screen as
		// topicType.
		activity.subtitle = params[2];
		activity.selectedTopic = ServerApi
				.getTopicDetail(activity.context, params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		switch (result) {
		case 1:
			if (AppSettings.notificationsEnabled) {
				// The row is replaced only when the floor counts differ, for example a listed
				// count of 3 against a fetched 4.
				if (((TopicListInfo) activity.topics.get(activity.currentPosition)).getFloorCount() != activity.selectedTopic
						.getFloorCount()) {
					activity.adapter.setItemAt(activity.currentPosition, activity.selectedTopic);
					activity.adapter.notifyDataSetChanged();
				}
				AppSettings.notificationsEnabled = false;
			} else {
				Intent intent = new Intent(activity.context, CollocationDetailActivity.class);
				intent.putExtra("mTopicListInfo", activity.selectedTopic);
				intent.putExtra("topicType", activity.subtitle);
				activity.context.startActivity(intent);
			}
			break;
		case 0:
			if (!AppSettings.notificationsEnabled) {
				CommonUtils.showToastText(activity.context, "该数据已被删除");
			}
			AppSettings.notificationsEnabled = false;
			activity.adapter.removeItemAt(activity.currentPosition);
			activity.adapter.notifyDataSetChanged();
			break;
		case -1:
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}

	/**
	 * In the silent mode no dialog is created; dismissDialog in onPostExecute then receives
	 * whatever loadingDialog already holds.
	 */
	@Override
	protected void onPreExecute() {
		if (!AppSettings.notificationsEnabled) {
			activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
		}
		super.onPreExecute();
	}
}
