/*
 * Retry button handler that reruns the current search from page 0, so a successful load replaces
 * the grid and hides the error view.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;
	
	SearchRetryClickListener(SearchResultFragment f){
		fragment=f;
	}

	@Override
	public void onClick(View v) {
		fragment.page = 0;
		new SearchLoadTask(fragment).execute();
	}

}
