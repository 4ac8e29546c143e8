/*
 * Fetches the users who liked the post in the background and fills the horizontal user strip on
 * the UI thread. The list is written to owner.relatedList during doInBackground and read in
 * onPostExecute, so the two steps share that field.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.adapter.HorizontalUserAdapter;
import com.calretor.chumenla.api.ServerApi;

class RelatedLoadTask extends AsyncTask<Integer, Integer, Integer> {
	
	final PostDetailActivity owner;
	
	RelatedLoadTask(PostDetailActivity activity) { owner = activity; }
	
	protected Integer loadRelated(Integer...params) {
		owner.relatedList = ServerApi.getPostLikeUsers(owner.context, owner.postInfo.getThreadId(), owner.userId, 0);
		return ServerApi.resultCode;
	}
	
	protected void onRelatedLoaded(Integer ret) {
		switch (ret) {
		case 1:
			// The strip stays visible only for code 1 with at least one user. A null or empty
			// list, or any other code, hides it.
			if (owner.relatedList != null && owner.relatedList.size() > 0) {
				owner.horizontalList.setVisibility(View.VISIBLE);
				owner.imageAdapter = new HorizontalUserAdapter(owner, owner.relatedList, owner.postInfo.getThreadId(), 6);
				owner.horizontalList.setAdapter(owner.imageAdapter);
			} else {
				owner.horizontalList.setVisibility(View.GONE);
			}
			break;
		default:
			owner.horizontalList.setVisibility(View.GONE);
			break;
		}
		
	}
	
	@Override
	protected Integer doInBackground(Integer... params) {
		return loadRelated(params);
	}

	protected void onPostExecute(Integer ret) {
		onRelatedLoaded(ret);
	}
	
}
