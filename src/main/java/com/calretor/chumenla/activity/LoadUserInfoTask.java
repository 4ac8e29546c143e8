/*
 * Loads counters for MyDetailInfoActivity's user in the background and writes them into the
 * activity's views. doInBackground ignores its arguments and calls loadUserInfo, which stores the
 * server object on the activity and returns ServerApi.resultCode. onPostExecute passes that code
 * to showUserInfo.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;

/** 加载用户个人信息 **/
class LoadUserInfoTask extends AsyncTask {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	LoadUserInfoTask(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	protected Integer loadUserInfo(Integer... params) {
		myDetailInfoActivity.userInfo = ServerApi.getUserCountInfo(myDetailInfoActivity.context, String.valueOf(myDetailInfoActivity.userId));
		return ServerApi.resultCode;
	}
	
	protected void showUserInfo(Integer result) {
		switch(result) {
			case 1:
				// Each count is shown as plain decimal text, so a topic count of 12 becomes "12".
				// updateScoreIcon runs only after scoreView is set.
				myDetailInfoActivity.topicCountView.setText(String.valueOf(myDetailInfoActivity.userInfo.getTopicCount()));
				myDetailInfoActivity.relationCountView.setText(String.valueOf(myDetailInfoActivity.userInfo.getRelationCount()));
				myDetailInfoActivity.likeCountView.setText(String.valueOf(myDetailInfoActivity.userInfo.getLikeCount()));
				myDetailInfoActivity.fansCountView.setText(String.valueOf(myDetailInfoActivity.userInfo.getFansCount()));
				myDetailInfoActivity.jzLikeCountView.setText(myDetailInfoActivity.userInfo.getJzLikeCount()+"");
				myDetailInfoActivity.jzTopicCountView.setText(myDetailInfoActivity.userInfo.getJzTopicCount()+"");
				myDetailInfoActivity.goldView.setText(myDetailInfoActivity.userInfo.getGold()+"");
				myDetailInfoActivity.scoreView.setText(myDetailInfoActivity.userInfo.getScore()+"");
				myDetailInfoActivity.updateScoreIcon();
				// 保存金币和积分
				myDetailInfoActivity.prefs.edit().putInt("gold", myDetailInfoActivity.userInfo.getGold()).commit();
				myDetailInfoActivity.prefs.edit().putInt("score", myDetailInfoActivity.userInfo.getScore()).commit();
				break;
			// On failure the views keep their previous text and nothing is saved.
			default:
				break;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadUserInfo();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showUserInfo((Integer)result);
	}
}
