/*
 * Loads a post's detail by id and, on success, opens PostDetailActivity with it; a loading dialog
 * covers the request from start to end.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 加载帖子列表
 * 
 */
	class LoadPostListTask extends AsyncTask<Integer, Integer, Integer> {
		
		final CollocationDetailActivity activity;
		
		LoadPostListTask(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			// The first Integer parameter is the post id, turned into a string for the API.
			activity.postInfo = ServerApi.getPostDetail(activity.context, String.valueOf(params[0]));
			return ServerApi.resultCode;
		}

		@Override
    	protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is kept on the activity so showPostList can dismiss it afterwards.
			activity.dialog = CommonUtils.createLoadingDialog(activity.context);
    	}
		
		@Override
		protected void onPostExecute(Integer result) {
			showPostList(result);
		}
		/**
		 * 显示 帖子结果
		 */
		private void showPostList(int result) {
			// Dismissed before the switch so the dialog closes whether or not the load succeeded.
			CommonUtils.dismissDialog(activity.dialog);
			switch (result) {
			case 1:
				Intent intent = new Intent(activity.context, PostDetailActivity.class);
				intent.putExtra("postList", activity.postInfo);
				activity.context.startActivity(intent);
				break;
			// Failure codes close the dialog silently, with no message.
			default:
				break;
			}
		}
	}
