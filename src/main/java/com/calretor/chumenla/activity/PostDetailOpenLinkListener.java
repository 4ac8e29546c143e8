/*
 * On click, reports a view of the thread in the background, then opens the author link with extra
 * query parameters in whatever app handles ACTION_VIEW.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PostDetailOpenLinkListener implements View.OnClickListener {
	
	final PostDetailActivity owner;
	
	PostDetailOpenLinkListener(PostDetailActivity activity) {
		owner = activity;
	}
	
	public void onClick(View arg0) {
		new ViewCountTask(owner).execute(
				owner.userId + "",
				owner.postInfo.getThreadId() + "");
		// random numeric suffix for the sid parameter
		StringBuffer buffer = new StringBuffer();
		// Each of the 15 draws gives an integer from 1 to 10, which is appended as its decimal
		// text after the letter t.
		for (int p = 0; p < 15; p++) {
			int intValue = (int) (Math.random() * 10 + 1);
			buffer.append(String.valueOf(intValue));
		}
		String url = owner.postInfo.getAuthorLink()
				+ "&ttid=TTID_PLACEHOLDER&sid=t"
				+ buffer.toString();
		Intent intent = new Intent();
		intent.setData(Uri.parse(url));
		intent.setAction("android.intent.action.VIEW");
		owner.startActivity(intent);
	}
	
}
