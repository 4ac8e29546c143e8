/*
 * Loads one ranking list off the UI thread and posts the result code to activity.handler. The list
 * is written to activity.items before the message is sent, so RankingAttentionHandler can read it
 * when it handles the code.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class RankingAttentionLoadRunnable implements Runnable {

	final RankingAttentionActivity activity;

	RankingAttentionLoadRunnable(RankingAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// rankType 4, 5 and 6 use their own calls. Any other value is sent as the type, so
		// rankType 2 becomes getUserRank("2", userId).
		if (activity.rankType == 4) {
			activity.items = ServerApi.getUserDayList(String.valueOf(activity.userId));
		} else if (activity.rankType == 5) {
			activity.items = ServerApi.getRankByScore(String.valueOf(activity.userId));
		} else if (activity.rankType == 6) {
			activity.items = ServerApi.getRankByDress(String.valueOf(activity.userId));
		} else {
			activity.items = ServerApi.getUserRank(String.valueOf(activity.rankType), String.valueOf(activity.userId));
		}
		// msg.what takes the static ServerApi.resultCode set by whichever of the four calls ran
		// above.
		Message msg = activity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
