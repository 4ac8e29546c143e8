/*
 * Inserts the tapped emoji, taken from the adapter that fills the grid, into the reply editor.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.adapter.EmojiAdapter;

/*
 * 表情列表的点击监听
 */
class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	
		final EmotionToggleClickListener owner;
		
		private final EmojiAdapter adapter;

		EmotionItemClickListener(EmotionToggleClickListener owner, EmojiAdapter ea) {
			this.owner=owner;
			this.adapter = ea;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			int start = owner.activity.replyContent.getSelectionStart();
			// The emoji is inserted at the selection start rather than replacing a selection, so
			// selected text remains after it.
			owner.activity.replyContent.getText().insert(start, adapter.getEmoji(position));
		}
	}
