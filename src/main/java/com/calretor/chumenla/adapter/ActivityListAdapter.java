/*
 * Turns a list of TopicListInfo items into list rows through BaseAdapter, binding one item per row
 * in getView. Row views are reused whenever the list passes one back, and a null list is treated
 * as empty, so getCount then returns 0.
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
import com.calretor.chumenla.data.TopicListInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities a new topic can join: picture, title and date range of each.
 */
public class ActivityListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public ActivityListAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList();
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
		// The row's position serves as its id, so the ids follow the list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is only rebound, and every field is set again, so no text from an earlier
		// item stays behind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_list_item, null);
		}
		ImageView picture = (ImageView) convertView.findViewById(R.id.iv_activity);
		TextView title = (TextView) convertView.findViewById(R.id.tv_title);
		TextView time = (TextView) convertView.findViewById(R.id.tv_time);
		TopicListInfo item = (TopicListInfo) items.get(position);
		// The title comes from getCoverUrl and the date range from getThumbUrl and getImageUrl,
		// as on the activity list.
		title.setText(item.getCoverUrl());
		// A start A and an end B show as "A 至 B".
		time.setText(item.getThumbUrl() + " 至 " + item.getImageUrl());
		// The picture URL comes from getAuthorPortrait, and ImageLoader fills the view once the
		// image loads.
		ImageLoader.getInstance().displayImage(item.getAuthorPortrait(), picture);
		return convertView;
	}
}
