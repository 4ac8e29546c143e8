/*
 * Opens the image preview at index 0 through the activity, whatever view was tapped.
 */
package com.calretor.chumenla.activity;

import android.view.View;

	class TabClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		TabClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
				activity.openImagePreview(0);
		}
	}
