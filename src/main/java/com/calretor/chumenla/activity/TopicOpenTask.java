/*
 * Loads a topic's details while a loading dialog is shown and, on success, opens the detail screen
 * chosen by the owner's type. The fetched topic is kept on owner.topicListInfo between the
 * background and UI steps. The dialog is dismissed before any result is handled.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class TopicOpenTask extends AsyncTask<String, Integer, Integer> {
	
	final MyNotificationActivity owner;
	
	TopicOpenTask(MyNotificationActivity activity) { owner = activity; }
	
	@Override
    protected void onPreExecute() {
        owner.dialog = CommonUtils.createLoadingDialog(owner.context);
        super.onPreExecute();
    }

	protected Integer loadTopic(String...params) {
		owner.topicListInfo = ServerApi.getTopicDetail(owner.context, params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}

	protected void onTopicLoaded(Integer ret) {
		owner.dialog = CommonUtils.dismissDialog(owner.dialog);
		
		switch (ret) {
		case 1:
			// Type "2" opens AcDetailActivity and "4" opens JZTopicDetailActivity. Any other type
			// opens CollocationDetailActivity and also passes the type along as topicType.
			if (owner.type.equals("2")) {
				Intent intent = new Intent(owner.context, AcDetailActivity.class);
				intent.putExtra("mTopicListInfo", owner.topicListInfo);
				owner.context.startActivity(intent);
			} else if (owner.type.equals("4")) {
				Intent intent = new Intent(owner.context, JZTopicDetailActivity.class);
				intent.putExtra("mTopicListInfo", owner.topicListInfo);
				owner.context.startActivity(intent);
			} else {
				Intent intent = new Intent(owner.context, CollocationDetailActivity.class);
				intent.putExtra("mTopicListInfo", owner.topicListInfo);
				intent.putExtra("topicType", owner.type);
				owner.context.startActivity(intent);
			}
			break;
			
		// Code 0 shows the deleted-data toast and redraws the list. Code -1 does nothing beyond
		// closing the dialog, and any other code shows a connection error toast.
		case 0:
			CommonUtils.showToastText(owner.context, owner.getResources().getString(R.string.data_is_deleted));
			owner.adapter.notifyDataSetChanged();
			break;
		case -1:
			
			break;
		default:
			CommonUtils.showToastRes(owner.context, R.string.connct_error);
			break;
		}
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		return loadTopic(params);
	}

	protected void onPostExecute(Integer ret) {
		onTopicLoaded(ret);
	}

}
