/*
 * Runs one gold exchange request off the UI thread and reports the outcome. onPreExecute shows a
 * loading dialog kept in the activity's amountDialog field. doInBackground calls
 * ServerApi.exchangeGold and returns ServerApi.resultCode. onPostExecute dismisses that dialog and
 * maps the code to a toast.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class GoldExchangeTask extends AsyncTask<String, Integer, Integer> {
	private void showExchangeResult(Integer result) {
		
		CommonUtils.dismissDialog(activity.amountDialog);
		switch (result) {

		case 1:
			// On success the gold value returned by the server is displayed and stored under the
			// gold preference key.
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.exchange_calls_success));
			activity.myGoldView.setText(activity.myGold+""); 
			activity.prefs.edit().putInt("gold", activity.myGold).commit();
			break;
		// 在金币系统,充值的金币不足以抵扣
		case -4:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.gold_shortage));
			break;
		case -9:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.password_error));
			break;
		// Any code other than 1, -4 or -9 shows the generic failure toast.
		default:
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.exchange_calls_failed));		
		}
	}

	GoldExchangeTask(GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	
	final GoldExchangeCallsActivity activity;
	
	private Integer exchangeCalls(String... urls) {
		// myGold takes the server's return value whatever the result code; the code itself is read
		// from a static field right after the call.
		activity.myGold = ServerApi.exchangeGold(activity.userId+"", activity.password, activity.tel+"", activity.phoneNumber);
		return ServerApi.resultCode;
	}
          
	@Override
	protected Integer doInBackground(String... params) {
		return exchangeCalls(params);
	}

	@Override
	protected void onPostExecute(Integer result) { 
		showExchangeResult(result);
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        activity.amountDialog = CommonUtils.createLoadingDialog(activity.context);
    }
}
