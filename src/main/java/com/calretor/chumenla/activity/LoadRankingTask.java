/*
 * Loads the overall rankings in the background and, on success, shows one avatar per ranking
 * category. loadRanking stores the list in activity.items and returns the static
 * ServerApi.resultCode; handleRankingResult then runs on the UI thread, passing each item's label
 * to the image loader as the image source, or toasting a message for codes -1 and 0.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class LoadRankingTask extends AsyncTask<String, Void, Integer> {

	final RankingActivity activity;

	LoadRankingTask(RankingActivity activity) {
		this.activity = activity;
	}

	/**
	 * params is not used; the request takes no arguments.
	 */
	protected Integer loadRanking(String... params) {
		activity.items = ServerApi.getTotalRank();
		return ServerApi.resultCode;
	}

	protected void handleRankingResult(Integer result) {
		switch (result) {
			case 1:
				// A result of 1 needs items to hold at least nine entries: indexes 0 to 8 map in
				// fixed order to the active, popular week/month/all, popularity ranking
				// week/month/all, score and wardrobe avatars, and a shorter list makes get throw
				// IndexOutOfBoundsException.
				activity.imageLoader.displayImage(activity.items.get(0).getLabel(), activity.activeAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(1).getLabel(), activity.popularWeekAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(2).getLabel(), activity.popularMonthAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(3).getLabel(), activity.popularAllAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(4).getLabel(), activity.popularRankingWeekAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(5).getLabel(), activity.popularRankingMonthAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(6).getLabel(), activity.popularRankingAllAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(7).getLabel(), activity.scoreAvatar, activity.imageOptions);
				activity.imageLoader.displayImage(activity.items.get(8).getLabel(), activity.wardrobeAvatar, activity.imageOptions);
			break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.params_error);
			break;
			case 0:
				CommonUtils.showToastRes(activity.context, R.string.not_data);
			break;
			// Codes other than 1, -1 and 0 end the task with no visible change.
			default:
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return loadRanking(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleRankingResult(result);
	}
}
