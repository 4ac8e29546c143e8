/*
 * Inserts the emoji at the tapped grid position into the reply box of the activity reached through
 * panel, at the current cursor.
 */
package com.calretor.chumenla.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.adapter.EmojiAdapter;

class EmojiItemClickListener3 implements AdapterView.OnItemClickListener {
	
	final EmojiToggleClickListener2 panel;
	private final EmojiAdapter provider; 
	
	EmojiItemClickListener3(
		EmojiToggleClickListener2  panel, 
		EmojiAdapter provider) {
		this.panel = panel;
		this.provider = provider;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int index = panel.acDetailActivity.replyEdit.getSelectionStart();
		Editable editable = panel.acDetailActivity.replyEdit.getText();
		// Inserting at the selection start puts the emoji before any selected text and leaves that
		// text in place.
		editable.insert(index, provider.getEmoji(position));
	}

}
