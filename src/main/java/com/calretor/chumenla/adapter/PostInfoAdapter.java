/*
 * Shows a post's details string as a list of title and description rows. The constructor splits
 * the string on ';' into lines, and getView splits each line on ':' to fill the two text views.
 * For example, "Size:L;Color:Red" gives two rows: Size with L, and Color with Red.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calretor.chumenla.R;

public class PostInfoAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;

    private String[] lines;

    public PostInfoAdapter(Context context, String details) {
        // 初始化inflater
        inflater = LayoutInflater.from(context);

        this.context = context;
        // A blank or whitespace-only string leaves lines null, which getCount reports as zero
        // rows. A null details string throws here.
        if (details.trim().equals("")) {
            lines = null;
        }
        else {
            lines = details.split(";");
        }
    }

    @Override
    public int getCount() {
        return lines == null ? 0 : lines.length;
    }

    @Override
    public Object getItem(int position) {
        return lines[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostInfoHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.post_info_list_item, null);
            holder = new PostInfoHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(holder);
        }
        else {
            holder = (PostInfoHolder) convertView.getTag();
        }
        String[] kv = lines[position].split(":");
        // Only a line that splits into exactly two parts sets the texts. Lines such as "a:b:c" or
        // "abc" leave the views as they were.
        if (kv.length == 2) {
            holder.titleView.setText(kv[0]);
            holder.descView.setText(kv[1]);
        }
        return convertView;
    }
}
