/*
 * Inserts the shortcut text for a tapped list item into the reply field.
 */
package com.calretor.chumenla.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.adapter.ShortcutAdapter;

class EmojiItemClickListener2 implements AdapterView.OnItemClickListener {
    final EmojiToggleClickListener parent;
    private final ShortcutAdapter adapter;


    EmojiItemClickListener2(EmojiToggleClickListener parent, ShortcutAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The text goes in at the selection start, which is the cursor position. Existing text
        // after it shifts right rather than being replaced, and if a range is selected, the
        // shortcut lands before that range.
        int startPos = parent.activity.replyContent.getSelectionStart();
        Editable text = parent.activity.replyContent.getText();
        text.insert(startPos, adapter.getShortcut(position));
    }
}
