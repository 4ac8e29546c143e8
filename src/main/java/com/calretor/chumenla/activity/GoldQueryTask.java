/*
 * Fetches the user's gold balance in the background. On result code 0 or 1 it shows the balance
 * and saves it in preferences under gold.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;

class GoldQueryTask extends AsyncTask<String, Integer, Integer> {

	private void showGold(Integer result) {
		switch (result) {
		case 0:
		case 1:
			activity.myGoldView.setText(activity.myGold+""); 
			activity.prefs.edit().putInt("gold", activity.myGold).commit();
		// Any other code leaves the view and the stored value unchanged.
		default:		
		}
	}
	
	GoldQueryTask (GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	
	final GoldExchangeCallsActivity activity;
	
	private Integer queryGold(String... urls) {
		// myGold is assigned on the worker thread and only displayed later, in onPostExecute on
		// the UI thread.
		activity.myGold = ServerApi.getUserGold(activity.userId, activity.password);
		return ServerApi.resultCode;
	}
	
          
	@Override
	protected Integer doInBackground(String... params) {
		return queryGold(params);
	}

	@Override
	protected void onPostExecute(Integer result) { 
   		showGold(result);
	}
}
