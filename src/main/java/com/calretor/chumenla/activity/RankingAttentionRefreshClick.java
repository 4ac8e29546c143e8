/*
 * Retries the load on click: shows a loading dialog, then submits RankingAttentionLoadRunnable to
 * the activity's executor.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.util.CommonUtils;

class RankingAttentionRefreshClick implements OnClickListener {

	final RankingAttentionActivity activity;

	RankingAttentionRefreshClick(RankingAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is stored before the load starts so RankingAttentionHandler can dismiss it
		// when the result arrives.
		activity.dialog = CommonUtils.createLoadingDialog(activity.context);
		activity.executor.submit(new RankingAttentionLoadRunnable(activity));
	}
}
