/*
 * Finishes RankingActivity on click, closing the rankings screen and returning to the previous
 * one.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RankingBackClick implements OnClickListener {
	
	final RankingActivity activity;
			
	RankingBackClick(RankingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
