/*
 * Fetches the signed-in user's wardrobe item counts for WardrobeTypeActivity and appends each
 * count to its category label. doInBackground stores ServerApi.getDressCount's result in
 * activity.wardrobeInfo using the activity's userId and password, and returns
 * ServerApi.resultCode; onPostExecute passes that code to handleResult on the UI thread.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;

class LoadWardrobeCountTask extends AsyncTask<String, Integer, Integer>{
	final WardrobeTypeActivity activity;

	/**
	 * 构造方法
	 */
	LoadWardrobeCountTask(WardrobeTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... strs) {
		return loadWardrobeCount(strs);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	protected Integer loadWardrobeCount(String... strs){
		activity.wardrobeInfo = ServerApi.getDressCount(activity.userId,
				activity.password);
		// Read immediately after getDressCount so the code matches this request.
		return ServerApi.resultCode;
	}
	
	protected void handleResult(Integer result){
		// Only code 1 touches the views; any other code leaves the labels as they were, with no
		// message to the user.
		switch (result) {
			case 1:
				// Each label becomes its string resource followed by the count in parentheses, so
				// a label text of Jackets with a count of 3 reads Jackets(3).
				activity.jacketView.setText(activity.getResources().getString(
						R.string.show_jacket)
						+ "(" + activity.wardrobeInfo.getJacketCount() + ")");
				activity.pantView.setText(activity.getResources().getString(
						R.string.show_pants)
						+ "(" + activity.wardrobeInfo.getPantsCount() + ")");
				activity.skirtView.setText(activity.getResources().getString(
						R.string.show_skirt)
						+ "(" + activity.wardrobeInfo.getSkirtCount() + ")");
				activity.shoesView.setText(activity.getResources().getString(
						R.string.show_shoes)
						+ "(" + activity.wardrobeInfo.getShoesCount() + ")");
				activity.bagsView.setText(activity.getResources().getString(
						R.string.show_bags)
						+ "(" + activity.wardrobeInfo.getBagsCount() + ")");
				activity.ornamentsView.setText(activity.getResources()
						.getString(R.string.show_ornaments)
						+ "(" + activity.wardrobeInfo.getOrnamentsCount() + ")");
				activity.cosmeticsView.setText(activity.getResources()
						.getString(R.string.show_cosmetics)
						+ "(" + activity.wardrobeInfo.getCosmeticsCount() + ")");
				activity.otherView.setText(activity.getResources().getString(
						R.string.show_other)
						+ "(" + activity.wardrobeInfo.getOtherCount() + ")");
				activity.planView.setText(activity.getResources().getString(
						R.string.plan)
						+ "(" + activity.wardrobeInfo.getPlanCount() + ")");
				activity.collocationView.setText(activity.getResources()
						.getString(R.string.collocation)
						+ "(" + activity.wardrobeInfo.getCollocationCount() + ")");
				break;
			default:
				break;
		}
	}
}
