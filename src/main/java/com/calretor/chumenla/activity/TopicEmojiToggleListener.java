/*
 * Switches the reply area between the soft keyboard and the emoji grid, hiding the shortcut list
 * first. The toggle icon shows the other mode: the keyboard icon while the grid is open, the
 * emotion icon while typing.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.EmojiAdapter;
import com.calretor.chumenla.util.CommonUtils;

class TopicEmojiToggleListener implements View.OnClickListener {
	  TopicEmojiToggleListener(JZTopicDetailActivity activity) {
		this.activity = activity;
	  }

	  final JZTopicDetailActivity activity;
	  @Override
	  public void onClick(View v) {
		  activity.shortcutList.setVisibility(View.GONE);
			if (activity.faceFrame.getVisibility() == View.VISIBLE) {
				CommonUtils.showSoftInput(activity);
				activity.faceFrame.setVisibility(View.GONE);
				activity.emotionImage.setImageResource(R.drawable.reply_emotion);
			} else {
				// The keyboard is hidden before the grid is shown, so the two don't cover the
				// screen at once.
				InputMethodManager imm = (InputMethodManager) activity.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.replyContent.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// A new adapter is built each time the grid opens and is shared with
				// EmojiItemClickListener, so clicked positions resolve against the same emoji
				// list.
				EmojiAdapter mEmojiAdapter = new EmojiAdapter(activity.context);
				activity.faceGrid.setAdapter(mEmojiAdapter);
				activity.faceFrame.setVisibility(View.VISIBLE);
				activity.emotionImage.setImageResource(R.drawable.reply_keyboard);
				activity.faceGrid.setOnItemClickListener(new EmojiItemClickListener(TopicEmojiToggleListener.this, mEmojiAdapter));
			}
	  }
}
