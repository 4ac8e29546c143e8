/*
 * Fetches a topic's detail off the main thread while a loading dialog shows, and stores it in the
 * activity's topicInfo. On code 1 it opens JZTopicDetailActivity with that topic and type 0, on 0
 * it toasts that the item was deleted, on -1 it stays silent, and on any other code it shows a
 * connection error.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 获取巨赞话题详情
 */
class JZTopicDetailTask extends AsyncTask<String, Integer, Integer> {
	final UserJZTopicListActivity activity;

	JZTopicDetailTask(UserJZTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		activity.topicInfo = ServerApi
				.getTopicDetail(activity.context, params[0], params[1], params[2]);
		// The result is the static ServerApi.resultCode, read right after getTopicDetail returns.
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		switch (result) {
		case 1:
			Intent intent = new Intent(activity.context, JZTopicDetailActivity.class);
			intent.putExtra("mTopicListInfo", activity.topicInfo);
			intent.putExtra("topicType", "0");
			activity.context.startActivity(intent);
			break;
		case 0:
			CommonUtils.showToastText(activity.context, "该数据已被删除");
			break;
		case -1:
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog created here is dismissed in onPostExecute, whatever the result.
		activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
		super.onPreExecute();
	}
}
