/*
 * Click handler on MyInfoActivity that opens MyDetailInfoActivity through an explicit intent with
 * no extras attached.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class MyDetailInfoClickListener implements View.OnClickListener {
    final MyInfoActivity myInfoActivity;
    
	MyDetailInfoClickListener(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent detailIntent = new Intent(myInfoActivity, MyDetailInfoActivity.class);
		myInfoActivity.startActivity(detailIntent);
	}
}
