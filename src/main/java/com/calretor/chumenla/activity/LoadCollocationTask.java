/*
 * Fetches a topic's goods in the background and, when the server reports success with at least one
 * item, shows the goods section with a CategoryAdapter over them.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.adapter.CategoryAdapter;
import com.calretor.chumenla.api.ServerApi;

/**
 * 加载话题商品并显示
 * 
 */
	class LoadCollocationTask extends AsyncTask<String, Integer, Integer> {
		
		final CollocationDetailActivity activity;
		
		LoadCollocationTask(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// The list is written to the activity from the worker thread and read in onPostExecute
			// on the main thread.
			activity.topicItems = ServerApi.getTopicGoods(params[0]);
			// The status is the static ServerApi.resultCode left by the call just made, not the
			// call's return value.
			return ServerApi.resultCode;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			showCollocation(result);
		}
		
		private void showCollocation(int result) {
			switch(result){
			case 1:
				if(activity.topicItems.size() > 0){
					activity.goodsLayout.setVisibility(View.VISIBLE);
					activity.commentAdapter = new CategoryAdapter(activity.context, activity.topicItems);
					activity.goodsList.setAdapter(activity.commentAdapter);
				}
				break;
			default:
				// Any non-success code leaves the goods section as it was.
				break;
			}
		}
	}
