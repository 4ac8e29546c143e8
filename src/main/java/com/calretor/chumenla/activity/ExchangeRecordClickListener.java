/*
 * Click handler that opens ExchangeRecordActivity from MyDetailInfoActivity.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

/** 兑换记录 **/
class ExchangeRecordClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	ExchangeRecordClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		// A plain explicit intent with no extras; unlike the attention and topic list handlers, it
		// sends no personId.
		Intent exchangeRecordIntent = new Intent(myDetailInfoActivity, ExchangeRecordActivity.class);
		myDetailInfoActivity.startActivity(exchangeRecordIntent);
	}
}
