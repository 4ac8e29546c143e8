/*
 * Inserts the tapped shortcut text into the reply editor at the cursor.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.adapter.ShortcutAdapter;

/*
 * 快捷列表的点击监听
 */
class EmojiPanelItemClickListener implements AdapterView.OnItemClickListener {
		
		/**
		 * Used only to reach the owner's activity and its replyContent.
		 */
		final EmojiPanelClickListener owner;
		
		private final ShortcutAdapter adapter;

		EmojiPanelItemClickListener(EmojiPanelClickListener owner, ShortcutAdapter homeBannerAdapter) {
			this.owner = owner;
			this.adapter = homeBannerAdapter;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// Insertion happens at the selection start, so with a range selected the shortcut goes
			// before it and the selected text stays.
			int start = owner.activity.replyContent.getSelectionStart();
			owner.activity.replyContent.getText().insert(start, adapter.getShortcut(position));
		}
	}
