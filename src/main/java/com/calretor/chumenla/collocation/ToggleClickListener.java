/*
 * Forwards a toggle tap in AlbumSelectAdapter to its OnToggleListener, passing the row's
 * getAuthorPortrait string as the third argument.
 */
package com.calretor.chumenla.collocation;

import android.view.View;
import android.widget.ToggleButton;

import com.calretor.chumenla.data.TopicListInfo;

class ToggleClickListener implements View.OnClickListener {
    final AlbumSelectAdapter adapter;

    ToggleClickListener(AlbumSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ToggleButton) {
            ToggleButton view = (ToggleButton) v;
            // Row index from the tag set in getView.
            int position = (Integer) view.getTag();
            int size = this.adapter.topics.size();
            if (this.adapter.topics != null && this.adapter.toggleListener != null && position < size) {
                // ToggleButton flips its state before calling click listeners, so isChecked is
                // already the new state.
                this.adapter.toggleListener.onToggle(view, position, ((TopicListInfo) this.adapter.topics.get(position)).getAuthorPortrait(),
                        view.isChecked());
            }
        }
    }
}
