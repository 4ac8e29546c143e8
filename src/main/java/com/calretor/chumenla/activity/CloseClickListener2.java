/*
 * Click handler that closes MyDetailInfoActivity by calling finish on it, returning to the screen
 * beneath it.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	CloseClickListener2(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		myDetailInfoActivity.finish();
	}
}
