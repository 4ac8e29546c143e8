/*
 * Finishes RankingAttentionActivity on click, closing the ranking list and returning to the
 * previous screen.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RankingAttentionBackClick implements OnClickListener {

	final RankingAttentionActivity activity;

	RankingAttentionBackClick(RankingAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
