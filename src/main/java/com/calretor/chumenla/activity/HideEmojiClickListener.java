/*
 * Closes both input panels, the emoji grid and the shortcut list, and puts the emotion button back
 * to its closed icon, leaving the keyboard as it is.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;

class HideEmojiClickListener implements View.OnClickListener {

		final CollocationDetailActivity activity;
		
		HideEmojiClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public void onClick(View v) {
			activity.faceLayout.setVisibility(View.GONE);
			activity.emotionButton.setImageResource(R.drawable.reply_emotion);
			activity.shortcutList.setVisibility(View.GONE);
		}
	}
