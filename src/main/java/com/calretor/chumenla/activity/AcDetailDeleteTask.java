/*
 * Fetches one topic's detail off the main thread and acts on the result code. doInBackground
 * stores the topic in lastTopicInfo and returns ServerApi.resultCode. onPostExecute dismisses the
 * loading dialog opened in onPreExecute. On code 1 it opens CollocationDetailActivity with that
 * topic; on code 0 it drops the current entry from topicList.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class AcDetailDeleteTask extends AsyncTask<String, Integer, Integer> {
	final AcDetailActivity activity;

	AcDetailDeleteTask(AcDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs at least three params, passed to getTopicDetail in the same order; fewer throws
	 * ArrayIndexOutOfBoundsException on the worker thread.
	 */
	protected Integer requestDetail(String... params) {
		activity.lastTopicInfo = ServerApi.getTopicDetail(activity.context,
				params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}

	protected void showDetailResult(Integer result) {
		activity.dialog = CommonUtils.dismissDialog(activity.dialog);
		Intent intent;
		switch (result) {
		case 1:
			intent = new Intent(activity.context,
					CollocationDetailActivity.class);
			intent.putExtra("mTopicListInfo", activity.lastTopicInfo);
			intent.putExtra("topicType", "2");
			activity.context.startActivity(intent);
			break;
		case 0:
			CommonUtils.showToastText(activity.context, "该数据已被删除");
			// currentPage is used as the list index, so the entry removed is the one on screen.
			// The adapter is notified right after so its count matches the shortened list.
			activity.topicList.remove(activity.currentPage);
			activity.topicPicAdapter.notifyDataSetChanged();
			break;
		case -1:
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return requestDetail(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showDetailResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.dialog = CommonUtils.createLoadingDialog(activity.context);
		super.onPreExecute();
	}
}
