/*
 * Sends the follow request on a background thread, with the params ordered as current user id,
 * target user id and password. Back on the main thread it either stores the new state and redraws
 * the list, or shows a toast for the error code.
 */
package com.calretor.chumenla.adapter;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.util.CommonUtils;

/**
 * Follows or unfollows the user of AttentionAdapter's selected row. The server answers the new
 * state: 0 not followed, 1 followed, 2 mutual.
 */
class AttentionFollowTask extends AsyncTask<String, Void, Integer> {
	final AttentionAdapter adapter;
	private final AttentionItem item;

	AttentionFollowTask(AttentionAdapter adapter) {
		this.adapter = adapter;
		// The item is fixed when the task is built. follow sets selectedPosition just before
		// creating the task, so a later tap on another row cannot change which item this reply
		// updates.
		item = (AttentionItem) adapter.items.get(adapter.selectedPosition);
	}

	@Override
	protected Integer doInBackground(String... params) {
		return ServerApi.setRelationUser(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		switch (result) {
		case 0:
		case 1:
		case 2:
			// Result 0 shows the unfollow message, and 1 or 2 shows the follow message.
			CommonUtils.showToastText(adapter.context, result == 0 ? "取消关注成功" : "关注成功");
			item.setState(result);
			// Redrawing lets getView pick the button text and background for the new state.
			adapter.notifyDataSetChanged();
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
		// Any other code, including other negative values, is reported as a connection error.
		default:
			CommonUtils.showToastRes(adapter.context, R.string.connct_error);
			break;
		}
	}
}
