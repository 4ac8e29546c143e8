/*
 * Shows a grid of topic images, one per TopicListInfo, loading each item's getAuthorPortrait
 * address into the row's image view. A null list passed to the constructor is replaced with an
 * empty ArrayList, so getCount returns zero instead of failing. Rows are reused through an
 * ImageHolder2 stored as the view's tag.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private List topics;

    private LayoutInflater inflater;

    protected ImageLoader imageLoader = ImageLoader
            .getInstance();

    DisplayImageOptions displayOptions;

    public TopicAdapter(Context context, List topics) {
        // 初始化inflater
        inflater = LayoutInflater.from(context);
        // Only null is replaced. A non-null list is kept by reference, so later changes to it show
        // up after notifyDataSetChanged.
        if (topics != null) {
            this.topics = topics;
        }
        else {
            this.topics = new ArrayList();
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder2 holder;
        if (convertView == null) {
            // The holder is created before inflation, and only its imageView is filled, from
            // R.id.activity_image.
            holder = new ImageHolder2(this);
            convertView = inflater.inflate(R.layout.activity_detail_grid_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.activity_image);
            convertView.setTag(holder);
        }
        else {
            holder = (ImageHolder2) convertView.getTag();
        }
        TopicListInfo item = (TopicListInfo) topics.get(position);
        imageLoader.displayImage(item.getAuthorPortrait(), holder.imageView, displayOptions);
        return convertView;
    }
}
