/*
 * Reports a view of the thread through setBuy in the background. On result 1 it adds one to the
 * post's view count, shows the new count in the like count text, then starts RelatedLoadTask.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;

class ViewCountTask extends AsyncTask<String, Integer, Integer> {
	
	final PostDetailActivity owner;
	
	ViewCountTask(PostDetailActivity activity) { owner = activity; }
	
	protected Integer sendViewCount(String...params) {
		ServerApi.setBuy(params[0], params[1]);
		return ServerApi.resultCode;
	}
	
	protected void onCountSent(Integer ret) {
		// Any result other than 1 leaves the count and the related list untouched.
		switch (ret) {
		case 1:
			owner.postInfo.setViewNum(owner.postInfo.getViewNum() + 1);
			owner.likeCountText.setText(String.valueOf(owner.postInfo.getViewNum()) + "\u4eba");
			new RelatedLoadTask(owner).execute();
			break;
			
		}
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		return sendViewCount(params);
	}

	protected void onPostExecute(Integer ret) {
		onCountSent(ret);
	}
	
}
