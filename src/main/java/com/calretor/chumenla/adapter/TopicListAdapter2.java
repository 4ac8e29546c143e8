/*
 * Shows a list of ReplyInfo items as branddis_list_item rows, reusing recycled rows through a
 * cached holder. It also carries state its helpers share: the clicked row, the last fetched topic
 * detail and the loading dialog. Tapping the avatar opens the user's profile. Tapping the topic
 * image starts TopicActionTask, which opens the detail or removes the row if the server reports it
 * gone.
 */
package com.calretor.chumenla.adapter;

import android.app.Dialog;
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
import com.calretor.chumenla.data.ReplyInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;

import java.util.List;

public class TopicListAdapter2 extends BaseAdapter {

	/**
	 * Package-visible so the listeners and the task can read rows and remove one; every element is
	 * cast to ReplyInfo.
	 */
	List items ;
   private LayoutInflater inflater;
   private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions avatarOptions;
   private DisplayImageOptions imageOptions;
	private TopicListViewHolder holder;
	/**
	 * Written by TopicActionTask in the background and read when it opens the detail screen.
	 */
	TopicListInfo topicInfo ; 
	Dialog loadingDialog ;
	/**
	 * Set by both click listeners before they act, and used by TopicActionTask as the row to
	 * remove.
	 */
	int clickedPosition = 0;
	Context context;
	public TopicListAdapter2(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		avatarOptions = ImageHelper.buildUserHeadOptions();
		imageOptions = ImageHelper.buildDisplayOptions();
	}

	/**
	 * Appends a later page; a null page is ignored. The list redraws after notifyDataSetChanged.
	 */
	public void addItems(List list) {
		if (list != null) {
			items.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return items.size() ;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(R.layout.branddis_list_item, null);
			holder  = new TopicListViewHolder(this);
			holder.avatarView      = (ImageView) convertView.findViewById(R.id.user_info_head_avatar);
			holder.nameView        = (TextView)  convertView.findViewById(R.id.user_info_name);
			holder.topicImageView  = (ImageView) convertView.findViewById(R.id.iv_topic);
			holder.timeView        = (TextView)  convertView.findViewById(R.id.tv_send_time);
			holder.contentView     = (TextView)  convertView.findViewById(R.id.tv_content);

			convertView.setTag(holder);
		}else{
			holder = (TopicListViewHolder) convertView.getTag();
		}
		// Text and images are rebound on every call, so a recycled row does not keep the previous
		// item's content.
		holder.nameView.setText(((ReplyInfo)items.get(position)).getCreateTime());
		holder.timeView.setText(DateUtils.formatRelativeTime(((ReplyInfo)items.get(position)).getContent()));
		holder.contentView.setText(((ReplyInfo)items.get(position)).getSignature());

		imageLoader.displayImage(((ReplyInfo)items.get(position)).getDevice(), holder.avatarView, avatarOptions);
		imageLoader.displayImage(((ReplyInfo)items.get(position)).getAuthorName(), holder.topicImageView, imageOptions);

		// Listeners are replaced on each bind, so a recycled row reports its new position.
		holder.avatarView.setOnClickListener(new AvatarClickListener3(this,position));
		holder.topicImageView.setOnClickListener(new TopicActionClickListener(this,position));
		return convertView;
	}
}
