/*
 * Renders reply messages held as MessageInfo into rows. Each row has an avatar, a name, a relative
 * send time, text, a floor label and an optional image. The image is sized from the screen width
 * and two numeric fields of the reply. Listeners created on each bind open the author's profile
 * from the avatar and the full-screen pager from the image. Rows are recycled through ReplyHolder.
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

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends BaseAdapter{
	
	private List items;
	
	Activity activity;
	
	private LayoutInflater inflater;
	
	/**
	 * Reassigned on every getView call, so it refers only to the row bound last.
	 */
	private ReplyHolder holder;
	
	private List replies = new ArrayList();
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * User-head options are used for avatars and general display options for reply images.
	 */
	DisplayImageOptions avatarOptions;
	DisplayImageOptions imageOptions;
	
	boolean enabled = true;

	public ReplyListAdapter(Activity activity,List items) {
		this.activity = activity;
		// The list is kept by reference and must not be null, because getCount reads its size.
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		
		avatarOptions = ImageHelper.buildUserHeadOptions();
		imageOptions = ImageHelper.buildDisplayOptions();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if ( convertView == null){
			convertView = inflater.inflate(R.layout.jztopic_reply_list_item, null);
			holder = new ReplyHolder(this);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.user_info_head_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.user_info_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_send_time);
			holder.summary = (TextView) convertView.findViewById(R.id.tv_Summary);
			holder.floor = (TextView) convertView.findViewById(R.id.tv_floor);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_detail_image);
			convertView.setTag(holder);	
		}else{
			holder = (ReplyHolder)convertView.getTag();
		}
		// Guards against a position past the end of the list.
		if(items!=null&&items.size()>position){
			final MessageInfo reply=(MessageInfo) items.get(position);
			// The fields fill the row as follows: content is the name, sender is the time,
			// receiver is the text, and time is the avatar URL.
			holder.name.setText(reply.getContent());
			holder.time.setText(DateUtils.formatRelativeTime(reply.getSender()));
			holder.summary.setText(reply.getReceiver());	
			imageLoader.displayImage(reply.getTime(), holder.avatar, avatarOptions);
			// Floors count from 1, so position 0 shows "1F".
			holder.floor.setText(new StringBuilder().append(position+1).append("F").toString());	
			
			// The three-fifths screen height is the fallback height; the width used is the full
			// screen width.
			int cellHeight = CommonUtils
					.getThreeFifthsHeight(activity);
			int cellWidth = CommonUtils
					.getScreenWidth(activity);
			int itemHeight=0;
			try {
				//设置显示图片的大小
				float scaleHeight =0;
				// A non-zero unread scales the padded screen width by priority / unread. For
				// example, a 1080 px screen with 20 px padding, priority 600 and unread 800 gives
				// (1080 - 40) * 600 / 800 = 780. A zero unread takes the fallback height, which
				// also avoids dividing by zero.
				if(reply.getUnread() != 0){
					scaleHeight = (cellWidth - activity.getResources().getDimension(R.dimen.show_collocation_image_padding) * 2) * reply.getPriority() / reply.getUnread();
				}else{
					scaleHeight = cellHeight;
				}								
				// The cast to int truncates any fraction, so 780.6 becomes 780.
				itemHeight = (int) scaleHeight;
				// The existing params are edited in place, so the image must sit in a LinearLayout
				// for the cast to hold.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image
						.getLayoutParams();
				layoutParams.width = cellWidth;
				layoutParams.height = itemHeight;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Only a non-blank extra loads an image; otherwise the view is GONE and the row
			// collapses.
			if(reply.getExtra()!=null&&!reply.getExtra().trim().equals("")){
				imageLoader.displayImage(reply.getExtra(), holder.image, imageOptions);
				holder.image.setVisibility( View.VISIBLE);
			}else{
				holder.image.setVisibility( View.GONE);
			}
			// New listeners on each bind carry this row's reply, so a recycled row doesn't open
			// the previous one.
			holder.avatar.setOnClickListener(new UserProfileClickListener(this, reply));
			holder.image.setOnClickListener(new ReplyImageClickListener(this, reply));
		}
		return convertView;
	}

}
