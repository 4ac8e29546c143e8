/*
 * Click handler that forwards any tap on its view to the owning detail activity's
 * showPhotoChooser.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		ActionClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.showPhotoChooser();
		}
	}
