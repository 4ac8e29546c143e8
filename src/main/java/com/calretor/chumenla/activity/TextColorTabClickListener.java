/*
 * Reloads the topic list on AcDetailActivity through LoadTopicsTask2, after copying
 * AppSettings.loginAttempts into loadCount, and marks the time sort label green while the popular
 * label returns to the normal color.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.application.AppSettings;

	class TextColorTabClickListener implements View.OnClickListener {
		
		final AcDetailActivity activity;
		
		TextColorTabClickListener(AcDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.loadCount = AppSettings.loginAttempts;
			new LoadTopicsTask2(activity).execute();
			activity.sortByTimeView.setTextColor(activity.getResources().getColor(R.color.text_color_green));
			activity.sortByPopularView.setTextColor(activity.getResources().getColor(R.color.text_color));
		}
	}
