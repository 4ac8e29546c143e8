/*
 * Feeds a list of MessageInfo replies into a list view, one coll_reply_list_item row each. getView
 * reuses a recycled row through the holder kept in its tag, fills the text fields, and loads the
 * avatar and an optional attached image with Universal Image Loader. It sizes the image from
 * numbers carried on the reply. A tap on the avatar opens the sender's profile and a tap on the
 * image opens it in a full-screen pager; both go through listener classes that read the activity
 * from this adapter.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CollocationReplyAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Activity activity;
	private List replyList = new ArrayList<>();
	private List items;
	private LayoutInflater inflater;
	
	DisplayImageOptions avatarOptions;
	DisplayImageOptions imageOptions;
	boolean imagesEnabled = true;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row being bound.
	 */
	private CollocationReplyViewHolder viewHolder;
	
	public CollocationReplyAdapter(Activity activity,List items) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		avatarOptions = ImageHelper.buildUserHeadOptions();
		imageOptions  = ImageHelper.buildDisplayOptions();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// A new row inflates the layout once and caches its child views in a holder, so recycled
		// rows skip the lookups.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.coll_reply_list_item, null);
			viewHolder = new CollocationReplyViewHolder(this);
			viewHolder.avatarView  = (RoundImageView) convertView.findViewById(R.id.user_info_head_avatar);
			viewHolder.nameView    = (TextView) convertView.findViewById(R.id.user_info_name);
			viewHolder.timeView    = (TextView) convertView.findViewById(R.id.tv_send_time);
			viewHolder.summaryView = (TextView) convertView.findViewById(R.id.tv_Summary);
			viewHolder.imageView   = (ImageView) convertView.findViewById(R.id.iv_detail_image);

			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CollocationReplyViewHolder) convertView.getTag();
		}

		// A position past the end of the list leaves the recycled row's old content in place.
		if(items!=null&&items.size()>position){
			
			MessageInfo reply = (MessageInfo) items.get(position);
			
			viewHolder.nameView.setText(reply.getContent());
			viewHolder.timeView.setText(DateUtils.formatRelativeTime(reply.getSender()));
			viewHolder.summaryView.setText(reply.getReceiver());
			imageLoader.displayImage(reply.getTime(), viewHolder.avatarView, avatarOptions);
			// When there is no usable ratio, the image keeps the default height from CommonUtils
			// and the full screen width.
			int height = CommonUtils.getThreeFifthsHeight(activity);
			int width = CommonUtils.getScreenWidth(activity);
			try {
				// scale the image height to the padded screen width, keeping its aspect ratio
				if(reply.getUnread()!=0){
					int padding = activity.getResources().getDimensionPixelSize(R.dimen.show_collocation_image_padding);
					// For example, width 1080, padding 20, priority 600 and unread 800 give (1080
					// - 40) * 600 / 800 = 780; integer division drops any fraction.
					height = (width - 2* padding) * (reply.getPriority()) / reply.getUnread();
				}
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
				layoutParams.width  = width;
				layoutParams.height = height;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// A null or blank extra hides the image, so the row shows only text.
			if(reply.getExtra()!=null&&!reply.getExtra().trim().equals("")){
				imageLoader.displayImage(reply.getExtra(), viewHolder.imageView, imageOptions);
				viewHolder.imageView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.imageView.setVisibility(View.GONE);
			}

			// New listeners tie each row to its current reply, because rows are recycled across
			// positions.
			viewHolder.avatarView.setOnClickListener(new ReplyUserClickListener(this,reply));
			viewHolder.imageView.setOnClickListener(new ReplyImageClickListener2(this,reply));

		}

		return convertView;
	}
}
