/*
 * Binds a list of TBRate replies to rows that show the name, the relative time and the summary
 * text. Rows are reused through a ReplyHolder2 kept as the view's tag. The avatar view is hidden
 * once, when a row is first inflated, so recycled rows also stay without avatars. The list passed
 * in is stored as given.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TBRate;
import com.calretor.chumenla.util.DateUtils;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    private List replies;

    private LayoutInflater inflater;

    /**
     * Shared across getView calls and pointed at the current row's holder each time.
     */
    private ReplyHolder2 holder;

    boolean enabled = true;

    public ReplyAdapter(Context context, List replies) {
        this.replies = replies;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coll_reply_list_item, null);
            holder = new ReplyHolder2(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_info_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.summaryView = (TextView) convertView.findViewById(R.id.tv_Summary);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_reply_user);
            holder.avatarView.setVisibility(ImageView.GONE);
            convertView.setTag(holder);
        }
        else {
            holder = (ReplyHolder2) convertView.getTag();
        }
        // Guards against a null list or a position past the end. In that case the row is returned
        // without its texts being rebound.
        if (replies != null && replies.size() > position) {
            TBRate tr = (TBRate) replies.get(position);
            holder.nameView.setText(tr.getName());
            holder.timeView.setText(DateUtils.formatRelativeTime(tr.getTime()));
            holder.summaryView.setText(tr.getSummary());
        }
        return convertView;
    }
}
