/*
 * Loads a topic's detail behind a loading dialog and, on success, opens AcDetailActivity with it;
 * any other result shows a no-data toast.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 加载关联话题详情
 * 
 */
	class LoadTopicTask extends AsyncTask<String, Integer, Integer> {
		
		final CollocationDetailActivity activity;
		
		LoadTopicTask(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// Params are ignored; the request is built from the activity's userId, the current
			// topic's share count and the fixed string "2".
			activity.relatedTopicInfo = ServerApi.getTopicDetail(activity.context, String.valueOf(activity.userId), 
					String.valueOf(activity.topicInfo.getShareCount()), "2");
			return ServerApi.resultCode;
		}

		@Override
		protected void onPostExecute(Integer result) {
			showTopicInfo(result);
		}
		
		@Override
    	protected void onPreExecute() {
			// The dialog is stored on the activity so showTopicInfo can close it when the result
			// arrives.
			activity.dialog = CommonUtils.createLoadingDialog(activity.context);
			super.onPreExecute();
    	}
		
		private void showTopicInfo(int result) {
			//显示界面
			activity.dialog = CommonUtils.dismissDialog(activity.dialog);
			switch (result) {
			case 1:
				Intent intent = new Intent(activity.context, AcDetailActivity.class);
				intent.putExtra("mTopicListInfo", activity.relatedTopicInfo);
				activity.context.startActivity(intent);
				break;
			default:
				// Every non-success code ends in this same toast.
				CommonUtils.showToastText(activity.context, "没有数据");
				break;
			}
		}
	}
