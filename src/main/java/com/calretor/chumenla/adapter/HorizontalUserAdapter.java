/*
 * Shows a horizontal strip of user avatars for a topic. Long lists are trimmed to six users plus a
 * "more" marker item. getView binds each cell's avatar and attaches a UserClickListener holding
 * the position. That listener reads this adapter's users, topicId and attentionType to decide
 * which screen to open.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HorizontalUserAdapter extends BaseAdapter {

	Context context;
	
	private LayoutInflater inflater;
	
	List users;
	
	/**
	 * Passed unchanged to UserAttentionActivity when the "more" item is tapped, together with
	 * attentionType.
	 */
	int topicId;
	
	int attentionType;
	
	/**
	 * Reassigned on every getView call, so it refers only to the cell bound last.
	 */
	private ImageHolder holder=new ImageHolder();
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	DisplayImageOptions displayOptions;
	
	private AttentionItem currentUser;

	public HorizontalUserAdapter(Context context, List users,
			int topicId, int attentionType) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.topicId = topicId;
		this.attentionType = attentionType;
		// More than seven users are cut to the first six plus a marker item. For example, 10 users
		// give 6 avatars and the marker, while exactly 7 are shown as they are. Shorter lists are
		// kept by reference, and the list passed in must not be null.
		if(users.size()>7){
			this.users = new ArrayList();
			for(int i=0;i<6;i++){
				this.users.add((AttentionItem)users.get(i));
			}
			AttentionItem item = new AttentionItem();
			// getView and UserClickListener test for this string in the avatar URL field to
			// recognise the "more" item.
			item.setAvatarUrl("topic_detail_user_more");
			this.users.add(item);
		}else{
			this.users = users;
		}
		displayOptions = ImageHelper.buildUserHeadOptions();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if ( convertView == null){
			convertView = inflater.inflate(R.layout.horizontallistview_item, null);
			holder = new ImageHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		}else{
			holder = (ImageHolder)convertView.getTag();
		}
		
		// Guards against a position past the end of the list.
		if(users!=null && users.size()>position){
			currentUser = (AttentionItem)users.get(position);	
			
			if("topic_detail_user_more".equals(currentUser.getAvatarUrl())){
				//更多图标
				holder.image.setImageResource(R.drawable.topic_detail_user_more);
			}else{
				imageLoader.displayImage(currentUser.getAvatarUrl(), holder.image, displayOptions);
			}
			
			// A new listener on each bind carries this cell's position; the user is looked up when
			// the tap happens.
			holder.image.setOnClickListener(new UserClickListener(this,position));
		}
		return convertView;
	}

}
