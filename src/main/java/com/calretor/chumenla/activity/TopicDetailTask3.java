/*
 * Fetches a topic's detail in the background and, on success, opens AcDetailActivity with it.
 * Other codes show a toast or do nothing.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 该类用来加载搭配页点击列表后的搭配详情数据.
 */
class TopicDetailTask3 extends AsyncTask<String, Void, Integer> {
	
	final ShowAcActivity activity;
	
	TopicDetailTask3(ShowAcActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// The loading dialog is created only when notificationsEnabled is false, yet dismissDialog
		// in onPostExecute runs on loadingDialog either way.
		if (!AppSettings.notificationsEnabled) {
			activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
		}
		super.onPreExecute();
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		// The params are the user id, the topic id and "2", as passed by ShowAcItemClickListener.
		// The result is kept in activity.topicInfo.
		activity.topicInfo = ServerApi.getTopicDetail(
				activity.context, params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		switch (result) {
		case 1:
		{
			Intent intent = new Intent(activity.context,
					AcDetailActivity.class);
			// Because topicInfo is passed as an intent extra, its type has to fit one of
			// putExtra's serializable overloads.
			intent.putExtra("mTopicListInfo", activity.topicInfo);
			activity.context.startActivity(intent);
			break;
		}
		case 0:
			CommonUtils.showToastText(activity.context, "该数据已被删除");
			break;
		// Code -1 only closes the dialog and shows no toast.
		case -1:
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
		}
	}
}
