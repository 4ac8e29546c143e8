/*
 * Binds a list of Message2 notifications to rows that show the subject, the relative post time,
 * the sender avatar and a tip icon that appears only when status is 0. The caller's list is stored
 * by reference, so setItem and appendItems change it directly, and the caller must call
 * notifyDataSetChanged for the list to redraw. getView reuses row views through a
 * NotificationHolder kept as the view's tag. It also gives each avatar a new AvatarClickListener
 * that reads context and items from this adapter.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.Message2;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    /**
     * Read by AvatarClickListener to start activities and to fetch the tapped item.
     */
    Context context;

    List items;

    private LayoutInflater inflater;

    /**
     * Shared across calls and reassigned on every getView, so it refers only to the holder of the
     * row being bound.
     */
    private NotificationHolder holder;

    private ImageLoader imageLoader = ImageLoader
            .getInstance();

    private DisplayImageOptions displayOptions;

    public NotificationAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // 初始化inflater
        inflater = LayoutInflater.from(context);

        displayOptions = ImageHelper.buildUserHeadOptions();
    }

    public void setItem(int index, Message2 item) {
        if (item != null) {
            // Replaces the item in place. A null item is ignored, and an index outside the list
            // throws from List.set.
            items.set(index, item);
        }
    }

    public void appendItems(List list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notification_list_item, null);
            holder = new NotificationHolder(this);
            holder.subjectView = (TextView) convertView.findViewById(R.id.nofition_subject);
            holder.timeView = (TextView) convertView.findViewById(R.id.nofition_time);
            holder.faceView = (ImageView) convertView.findViewById(R.id.nofition_face);
            holder.tipsView = (ImageView) convertView.findViewById(R.id.iv_tips);

            convertView.setTag(holder);
        }
        else {
            holder = (NotificationHolder) convertView.getTag();
        }
        holder.subjectView.setText(((Message2) items.get(position)).getSubject());
        holder.timeView.setText(DateUtils.formatRelativeTime(((Message2) items.get(position)).getPostTime()));
        imageLoader.displayImage(((Message2) items.get(position)).getFace(), holder.faceView, displayOptions);
        // Status 0 shows the tip icon and any other status hides it with GONE, so a recycled row
        // never keeps an earlier row's icon.
        if (((Message2) items.get(position)).getStatus() == 0) {
            holder.tipsView.setVisibility(View.VISIBLE);
        }
        else {
            holder.tipsView.setVisibility(View.GONE);
        }
        holder.faceView.setOnClickListener(new AvatarClickListener(this, position));
        return convertView;
    }
}
