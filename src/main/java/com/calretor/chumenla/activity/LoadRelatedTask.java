/*
 * Loads the users linked to a topic and shows them in the horizontal list, hiding the list when
 * the request fails or returns none.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.adapter.HorizontalUserAdapter;
import com.calretor.chumenla.api.ServerApi;

/**
 * 加载相关用户并显示
 * 
 * 
 */
	class LoadRelatedTask extends AsyncTask<Integer, Integer, Integer> {
		
		final CollocationDetailActivity activity;
		
		LoadRelatedTask(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			// params[0] and params[1] go straight to the API with the activity's userId between
			// them, so the caller must supply both.
			activity.relatedUsers = ServerApi.getTopicCollectUsers(activity.context, params[0], activity.userId, params[1]);
			return ServerApi.resultCode;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			showRelatedList(result);
		}
		
		private void showRelatedList(int result) {
			switch(result) {
			case 1:
				// The null check covers a success code paired with no list; an empty list hides
				// the view just as a failure does.
				if(activity.relatedUsers!= null && activity.relatedUsers.size() > 0) {
					activity.userInfoListView.setVisibility(View.VISIBLE);
					// The adapter gets the activity itself, not only its context, plus the topic
					// id and the constant 4.
					activity.goodsAdapter = new HorizontalUserAdapter(activity, activity.relatedUsers, activity.topicId, 4);
					activity.userInfoListView.setAdapter(activity.goodsAdapter);
				} else {
					activity.userInfoListView.setVisibility(View.GONE);
				}
				break;
			// Code 0 and every other value share the hide branch.
			case 0:
			default:
				activity.userInfoListView.setVisibility(View.GONE);
				break;
			}
		}
	}
