/*
 * Sends setNotice with the three given strings in the background. On result 1 it sets the status
 * of the row at selectedPosition to 1 and redraws the list.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.Message2;

class TopicLikeTask extends AsyncTask<String, Integer, Integer> {
	
	final MyNotificationActivity owner;
	
	TopicLikeTask(MyNotificationActivity activity) { owner = activity; }
	
	protected Integer requestInBackground(String... params) {
		return ServerApi.setNotice(params[0], params[1], params[2]);
	}

	protected void onRequestFinished(Integer ret) {
		super.onPostExecute(ret);
		if (ret == 1) {
			// selectedPosition is read only when the task finishes, so it must still point at the
			// row the request was made for.
			Message2 message = (Message2) owner.adapter.getItem(owner.selectedPosition);
			message.setStatus(1);
			owner.adapter.setItem(owner.selectedPosition, message);
			owner.adapter.notifyDataSetChanged();
		}
	}
	
	protected Integer doInBackground(String... params) {
		return requestInBackground(params);
	}
	
	protected void onPostExecute(Integer ret) {
		onRequestFinished(ret);
	}

}
