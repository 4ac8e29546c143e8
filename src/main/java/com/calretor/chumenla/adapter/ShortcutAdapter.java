/*
 * Lists the strings of the shortcut array resource, one text row each. Positions index that array
 * directly, and getItem returns the same string as getShortcut.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * 快捷指令-adapter
 */
public class ShortcutAdapter extends BaseAdapter {

    private Context context;
    private String[] shortcuts;

    public ShortcutAdapter(Context context) {
        super();
        this.context = context;
        // Loaded once at construction, so the list stays fixed for the adapter's life.
        shortcuts = this.context.getResources().getStringArray(R.array.shortcut);
    }

    public String getShortcut(int position) {
        return shortcuts[position];
    }

    @Override
    public int getCount() {
        // Gives zero rows when no array is held.
        return shortcuts == null ? 0 : shortcuts.length;
    }

    @Override
    public Object getItem(int position) {
        return getShortcut(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder shortcutViewHolder;
        // New rows are inflated from shortcut_item with their TextView cached in the tag; recycled
        // rows reuse it, so only the text is reset.
        if (convertView == null) {
            shortcutViewHolder = new ShortcutViewHolder();
            convertView = View.inflate(context, R.layout.shortcut_item, null);

            shortcutViewHolder.textView = (TextView) convertView
                    .findViewById(R.id.item_text);
            convertView.setTag(shortcutViewHolder);
        } else {
            shortcutViewHolder = (ShortcutViewHolder) convertView.getTag();
        }
        shortcutViewHolder.textView.setText(shortcuts[position]);

        return convertView;
    }
}
