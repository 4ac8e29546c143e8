/*
 * Inserts the emoji tapped in the emoji grid into the reply box of the topic detail activity,
 * reaching that activity through the toggle listener that created this listener.
 */
package com.calretor.chumenla.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.adapter.EmojiAdapter;

    class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    	 EmojiItemClickListener(TopicEmojiToggleListener listener , EmojiAdapter mEmojiAdapter) {
    		this.toggleListener = listener;
			this.emojiAdapter = mEmojiAdapter;
    	  }
    	 final TopicEmojiToggleListener toggleListener;
    	 /**
    	  * This is the same adapter instance the grid shows, so a click position maps to the emoji
    	  * drawn in that cell.
    	  */
    	 private final EmojiAdapter emojiAdapter;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				int selection = toggleListener.activity.replyContent.getSelectionStart();
				Editable editable = toggleListener.activity.replyContent.getText();
				CharSequence emoji = emojiAdapter.getEmoji(position);
				// The emoji goes in at the selection start, so any selected text is kept and the
				// emoji is placed before it.
				editable.insert(selection, emoji);
		}
    }
