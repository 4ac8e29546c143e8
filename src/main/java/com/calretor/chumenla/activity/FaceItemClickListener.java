/*
 * Inserts the shortcut text of the tapped emotion grid item into the reply box.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.adapter.ShortcutAdapter;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
	private final ShortcutAdapter faceAdapter;
	final AcDetailEmotionClick owner;

	FaceItemClickListener(AcDetailEmotionClick owner,
			ShortcutAdapter faceAdapter) {
		this.owner = owner;
		this.faceAdapter = faceAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getSelectionStart is the cursor position, so the shortcut lands at the cursor and any
		// text after it stays in place rather than the shortcut being appended at the end.
		int selectionStart = this.owner.activity.replyEdit.getSelectionStart();
		this.owner.activity.replyEdit
				.getText()
				.insert(selectionStart,
						this.faceAdapter.getShortcut(position));
	}
}
