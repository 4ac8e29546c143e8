/*
 * Click handler on MyInfoActivity that opens ShareActivity.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
    final MyInfoActivity myInfoActivity;
    
	ShareClickListener2(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}

	@Override
	public void onClick(View v) {
		// 跳转到分享界面
		Intent shareIntent = new Intent(myInfoActivity, ShareActivity.class);
		// shareType 0 is stored as an int extra, so the reader must use getIntExtra with this
		// exact key.
		shareIntent.putExtra("shareType", 0);
		myInfoActivity.startActivity(shareIntent);
	}
}
