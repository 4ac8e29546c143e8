/*
 * Calls ServerApi.setTopicCollect in the background with the topic id, user id and password, then
 * on the main thread updates the captured TopicListInfo or shows a toast for the returned code.
 */
package com.calretor.chumenla.adapter;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

/**
 * Sends a like request off the main thread and applies the result to the row that was clicked
 * when the task was made.
 */
class LikeTask extends AsyncTask {
	final TopicListAdapter adapter;
	private final TopicListInfo item;

	LikeTask(TopicListAdapter adapter1) {
		adapter = adapter1;
		// The row is fixed now from clickedPosition, so TopicLikeClickListener must set that field
		// first; a later change to the field does not change which item this task updates.
		item = (TopicListInfo) adapter1.items.get(adapter1.clickedPosition);
	}

	protected Integer requestLike(String... aStrings) {
		Integer integer = ServerApi.setTopicCollect(adapter.context,
				aStrings[0], aStrings[1], aStrings[2]);
		return integer;
	}

	protected void showResult(Integer integer) {
		// Code 1 adds one to the view count and sets floor count 1, which TopicListAdapter shows
		// as the like count and pressed heart, so 5 becomes 6; code 2 undoes both. The other
		// listed codes show their own message, and any other code shows a connection error.
		switch (integer.intValue()) {
		case 1:
			int i = 1 + item.getViewCount();
			item.setViewCount(i);
			item.setFloorCount(1);
			adapter.notifyDataSetChanged();
			break;

		case 2:
			int j = -1 + item.getViewCount();
			item.setViewCount(j);
			item.setFloorCount(0);
			adapter.notifyDataSetChanged();
			break;

		case 0:
			CommonUtils.showToastRes(adapter.context, R.string.operation_fail);
			break;

		case -1:
			CommonUtils.showToastRes(adapter.context, R.string.params_error);
			break;

		case -2:
			CommonUtils.showToastRes(adapter.context, R.string.pwd_error);
			break;

		case -3:
			CommonUtils.showToastRes(adapter.context, R.string.not_user);
			break;

		case -10:
			CommonUtils.showToastRes(adapter.context, R.string.like_too_much);
			break;

		default:
			CommonUtils.showToastRes(adapter.context, R.string.connct_error);
			break;
		}
	}

	protected Object doInBackground(Object aobj[]) {
		return requestLike((String[]) aobj);
	}

	protected void onPostExecute(Object obj) {
		showResult((Integer) obj);
	}

}
