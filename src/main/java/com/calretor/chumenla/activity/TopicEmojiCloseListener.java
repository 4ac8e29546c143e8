/*
 * Closes the emoji panel: it hides the face frame and shortcut list and resets the toggle icon to
 * the emotion image, without touching the keyboard.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;

    class TopicEmojiCloseListener implements View.OnClickListener {
   	 TopicEmojiCloseListener(JZTopicDetailActivity activity) {
   		this.activity = activity;
   	  }
   	 final JZTopicDetailActivity activity;

	 @Override
	 public void onClick(View v) {
		  activity.faceFrame.setVisibility(View.GONE);
	      activity.emotionImage.setImageResource(R.drawable.reply_emotion);
	      activity.shortcutList.setVisibility(View.GONE);
	 }
}
