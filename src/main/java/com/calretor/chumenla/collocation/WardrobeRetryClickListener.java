/*
 * Retry button handler that resubmits a wardrobe load from page 0, so a successful load replaces
 * the grid and hides the error view.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class WardrobeRetryClickListener implements View.OnClickListener {
	final WardrobeFragment fragment;
	WardrobeRetryClickListener(WardrobeFragment f){
		fragment=f;
	}
	@Override
	public void onClick(View v) {
		fragment.page = 0;
		fragment.executor.submit(new WardrobeLoadRunnable(fragment));
	}

}
