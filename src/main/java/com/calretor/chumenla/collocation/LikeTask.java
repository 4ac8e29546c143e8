/*
 * Sends a like request for one topic in the background and applies the server's answer to the
 * topic at the owner fragment's clickedPosition. onPreExecute shows a loading dialog, and
 * doInBackground passes its three string arguments to ServerApi.setTopicCollect. onPostExecute
 * dismisses the dialog, then either shows an error toast or updates the item's counts and
 * refreshes the adapter.
 */
package com.calretor.chumenla.collocation;

import android.content.Context;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class LikeTask extends AsyncTask<String, Integer, Integer> {
	final TopicListFragment owner;
	LikeTask(TopicListFragment fragment){
		owner=fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.progressDialog = CommonUtils.createLoadingDialog((Context) owner.activity);
	}

	@Override
	protected Integer doInBackground(String... params) {
		return ServerApi.setTopicCollect(owner.activity, params[0], params[1],params[2]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		owner.progressDialog = CommonUtils.dismissDialog(owner.progressDialog);
		TopicListInfo t=(TopicListInfo) owner.adapter.getItemAt(owner.clickedPosition);
		// Any code not listed below shows the connection-error toast, including positive values
		// other than 1 and 2.
		switch (result) {
		default:
			CommonUtils.showToastRes(owner.activity,
					R.string.connct_error);
			break;
		case -1:
			CommonUtils.showToastRes(owner.activity,
					R.string.params_error);
			break;
		case -10:
			CommonUtils.showToastRes(owner.activity,
					R.string.like_too_much);
			break;
		case -2:
			CommonUtils.showToastRes(owner.activity,
					R.string.pwd_error);
			break;
		case -3:
			CommonUtils.showToastRes(owner.activity,
					R.string.not_user);
			break;
		case 0:
			CommonUtils.showToastRes(owner.activity,
					R.string.operation_fail);
			break;
		// The item's view count serves as the like count here. It drops by one but never below
		// zero, so 5 becomes 4 and 0 stays 0, and floor count 0 marks the item as not liked.
		case 2:// 取消赞
			owner.likeCount = t.getViewCount();
			if (owner.likeCount <= 0) {
				owner.likeCount = 0;
			}else{
				owner.likeCount--;
			}
			t.setViewCount(owner.likeCount);
			t.setFloorCount(0);
			owner.adapter.setItemAt(owner.clickedPosition, t);
			owner.adapter.notifyDataSetChanged();
			break;
		// Raises the count by one, so 5 becomes 6, and floor count 1 marks the item as liked.
		case 1:// 赞
			owner.likeCount = t.getViewCount();
			owner.likeCount++;
			t.setViewCount(owner.likeCount);
			t.setFloorCount(1);
			owner.adapter.setItemAt(owner.clickedPosition, t);
			owner.adapter.notifyDataSetChanged();
			break;
		}
	}
}
