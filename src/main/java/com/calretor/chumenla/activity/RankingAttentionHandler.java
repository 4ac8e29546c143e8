/*
 * Receives the load status posted by RankingAttentionLoadRunnable and updates the ranking list on
 * the UI thread. msg.what carries the ServerApi result code: 1 shows a newly built adapter over
 * activity.items, -1 and 0 toast a message and end pull-to-refresh, and any other code swaps the
 * list for the error view.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.RankingAttentionAdapter;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class RankingAttentionHandler extends Handler {

	final RankingAttentionActivity activity;

	RankingAttentionHandler(RankingAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed and the error view hidden for every code, so the default
		// branch has to turn the error view back on.
		CommonUtils.dismissDialog(activity.dialog);
		activity.errorView.setVisibility(View.GONE);
		switch (msg.what) {
			case 1:
				activity.listView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.GONE);
				activity.listView.setXListViewListener(activity);
				// A new adapter is built on each success, given the same rankType that chose the
				// request which filled items.
				activity.adapter = new RankingAttentionAdapter(activity.context, activity.items, activity.rankType);
				activity.listView.setAdapter(activity.adapter);
				activity.listView.stopRefresh();
			break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.parameter_error);
				activity.listView.stopRefresh();
			break;
			case 0:
				CommonUtils.showToastRes(activity.context, R.string.not_data);
				activity.listView.stopRefresh();
			break;
			default:
				// This branch does not call stopRefresh(), unlike the other three.
				activity.errorView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
