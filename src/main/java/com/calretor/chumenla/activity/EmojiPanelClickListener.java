/*
 * Switches the reply area to the shortcut list: hides the soft keyboard and emoji grid, restores
 * the emotion icon, and fills the list from a fresh ShortcutAdapter whose items are inserted into
 * the reply editor.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ShortcutAdapter;

class EmojiPanelClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		EmojiPanelClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.replyContent.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// Hiding faceLayout and restoring the emotion icon keeps EmotionToggleClickListener's
			// visibility check in step, so its next tap opens the grid again.
			activity.faceLayout.setVisibility(View.GONE);
			activity.emotionButton.setImageResource(R.drawable.reply_emotion);
			ShortcutAdapter shortcurAdapter = new ShortcutAdapter(activity.context);
			activity.shortcutList.setVisibility(View.VISIBLE);
			activity.shortcutList.setAdapter(shortcurAdapter);

			// The item listener gets this same adapter so a clicked position resolves against the
			// shortcuts just shown.
			activity.shortcutList.setOnItemClickListener(new EmojiPanelItemClickListener(EmojiPanelClickListener.this,shortcurAdapter));
		}
	}
