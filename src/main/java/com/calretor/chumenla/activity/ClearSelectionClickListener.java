/*
 * Drops the message the reply is currently quoting.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/*
 * 取消当前的引用
 */
	class ClearSelectionClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		ClearSelectionClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			// Passes null content and message id 0 to showReplyTo, the method TagItemClickListener
			// calls with a real message's content and id.
			activity.showReplyTo(null, 0);
		}
		
	}
