/*
 * Sends a follow or unfollow request for the profile shown in UserinfoActivity and restyles that
 * activity's follow button from the server's answer. doInBackground passes its three strings
 * straight to ServerApi.setRelationUser off the UI thread, and onPostExecute hands the integer
 * code to handleResult on the UI thread, where the toast, background and label are chosen.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class AttentionTask2 extends AsyncTask<String, Integer, Integer>{
	final UserinfoActivity activity;

	/**
	 * 构造方法
	 */
	AttentionTask2(UserinfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关注
	 */
	protected Integer attention(String... strs){
		// Needs at least three arguments, in the order execute was called with; fewer throws
		// ArrayIndexOutOfBoundsException on the worker thread.
		return ServerApi.setRelationUser(strs[0], strs[1], strs[2]);
	}
	
	/**
	 * 关注、取消关注结果
	 */
	protected void handleResult(Integer result){
		// Codes 2, 1 and 0 match the relation values LoadUserInfoTask2 reads: 2 mutual, 1
		// following, 0 not following; -1 to -4 are server errors and anything else is treated as a
		// connection failure.
		switch(result){
			case 2:
				CommonUtils.showToastText(activity.context, "关注成功");
				activity.attentionView.setBackgroundResource(R.drawable.attention);
				activity.attentionView.setText(activity.context.getResources().getString(R.string.attention_each));
				break;
			case 1:
				CommonUtils.showToastText(activity.context, "关注成功");
				activity.attentionView.setBackgroundResource(R.drawable.attention);
				activity.attentionView.setText(activity.context.getResources().getString(R.string.has_attention));
				break;
			case 0:
				CommonUtils.showToastText(activity.context, "取消关注成功");
				activity.attentionView.setBackgroundResource(R.drawable.not_attention);
				activity.attentionView.setText(activity.context.getResources().getString(R.string.not_attention));
				break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.params_error);
				break;
			case -2:
				CommonUtils.showToastRes(activity.context, R.string.pwd_error);
				break;
			case -3:
				CommonUtils.showToastRes(activity.context, R.string.not_user);
				break;
			case -4:
				CommonUtils.showToastRes(activity.context, R.string.operation_fail);
				break;
			default:
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
				break;
		}
	}

	@Override
	protected Integer doInBackground(String... strs) {
		return attention(strs);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

}
