/*
 * Fetches a user's new notification count in the background and shows or hides MyInfoActivity's
 * tip. The three strings given to execute go to ServerApi.getNewCount in order, and the returned
 * profile is stored on the activity. The static result code then decides what happens.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;

class LoadNotifyCountTask extends AsyncTask {
    final MyInfoActivity myInfoActivity;
    
	LoadNotifyCountTask(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}
	
	/** 加载新推送消息的数量 **/
	protected Integer loadNotifyCount(String... params) {
		myInfoActivity.userProfile = ServerApi.getNewCount(params[0], 
				params[1],
				params[2]);
		return ServerApi.resultCode;
	}
	
	/** 根据新推送消息的数量显示提示 **/
	protected void showNotifyCount(Integer result) {
		switch(result) {
			case 1:
				if(myInfoActivity.userProfile.getNewCount() > 0) {
					myInfoActivity.notificationTips.setVisibility(View.VISIBLE);
				} else {
					myInfoActivity.notificationTips.setVisibility(View.GONE);
				}
				break;
			// Any code other than 1 leaves the tip's visibility as it was.
			default:
				break;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadNotifyCount((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showNotifyCount((Integer)result);
	}
}
