/*
 * Builds the delete confirmation through the activity's createDeleteDialog and shows it, creating
 * a fresh dialog on every tap.
 */
package com.calretor.chumenla.activity;

import android.app.AlertDialog.Builder;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		ShowDialogClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Builder builder = activity.createDeleteDialog();
			builder.create().show();
		}
	}
