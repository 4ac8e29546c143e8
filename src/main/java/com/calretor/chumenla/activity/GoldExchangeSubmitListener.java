/*
 * Validates the exchange form before starting GoldExchangeTask. The phone field must not be blank,
 * and an amount must be chosen that does not exceed the user's gold. Each failed check shows its
 * own toast and stops.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class GoldExchangeSubmitListener implements View.OnClickListener {
	
   GoldExchangeSubmitListener(GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
   final GoldExchangeCallsActivity activity;

   @Override
   public void onClick(View v) {
	   activity.tel 	   = activity.phoneEditText.getText().toString();
	   if("".equals(activity.tel.trim())) {
		   CommonUtils	.showToastRes(activity.context, R.string.phonenum_null); 
		   return;
	   }
	   if(activity.phoneNumber != null && !activity.phoneNumber.trim().equals("")) {
		   // phoneNumber holds the chosen amount entry, compared as an integer with myGold: 50
		   // with 30 gold shows the shortage toast, while 30 with 30 gold goes ahead.
		   if(Integer.parseInt(activity.phoneNumber) <= activity.myGold) {
			   GoldExchangeTask task = new GoldExchangeTask(activity);
			    task.execute();
		   }
		   else {
			   CommonUtils.showToastRes(activity.context, R.string.gold_shortage);
		   }
	   }
	   else {
		   CommonUtils.showToastRes(activity.context, R.string.recharge_amount_null);
	   } 

   }
}
