/*
 * Toggles between the emoji grid and the soft keyboard for the reply editor. faceLayout's
 * visibility is the toggle state: when visible, a tap closes the grid and brings the keyboard
 * back; otherwise the keyboard is hidden and the grid opened. The shortcut list is hidden first so
 * at most one panel shows.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.EmojiAdapter;
import com.calretor.chumenla.util.CommonUtils;

class EmotionToggleClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		EmotionToggleClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
	   
		@Override
		public void onClick(View v) {
			activity.shortcutList.setVisibility(View.GONE);
			if (activity.faceLayout.getVisibility() == View.VISIBLE) {
				CommonUtils.showSoftInput(activity);
				activity.faceLayout.setVisibility(View.GONE);
				activity.emotionButton.setImageResource(R.drawable.reply_emotion);
			} else {
				InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.replyContent.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				
				// A new EmojiAdapter is built on each open, and the item listener is bound to that
				// same instance so positions match the grid.
				EmojiAdapter homeBannerAdapter = new EmojiAdapter(activity.context);
				activity.faceGrid.setAdapter(homeBannerAdapter);
				
				activity.faceLayout.setVisibility(View.VISIBLE);
				// The button shows the keyboard icon while the grid is open and the emotion icon
				// once it is closed.
				activity.emotionButton.setImageResource(R.drawable.reply_keyboard);

				activity.faceGrid.setOnItemClickListener(new EmotionItemClickListener(EmotionToggleClickListener.this, homeBannerAdapter));
			}
		}
	}
