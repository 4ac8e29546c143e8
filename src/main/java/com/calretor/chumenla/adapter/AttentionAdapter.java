package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a user list (search results, following, fans, likers): avatar, nickname,
 * signature and a follow button, hidden on the logged-in user's own row.
 */
public class AttentionAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	List items;
	private int userId;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions avatarOptions = ImageHelper.buildUserHeadOptions();
	/**
	 * The row whose follow button was tapped last; an AttentionFollowTask takes its item when made.
	 */
	int selectedPosition;

	public AttentionAdapter(Context context, List items, int userId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.userId = userId;
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList();
		}
	}

	/**
	 * A null argument is ignored. The list redraws only after notifyDataSetChanged.
	 */
	public void addItems(List list) {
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
			convertView = inflater.inflate(R.layout.attention_list_item, null);
		}
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.user_info_head_avatar);
		TextView nameView = (TextView) convertView.findViewById(R.id.user_info_name);
		TextView signView = (TextView) convertView.findViewById(R.id.user_info_signature);
		TextView attentionView = (TextView) convertView.findViewById(R.id.tv_attention);
		final AttentionItem item = (AttentionItem) items.get(position);

		nameView.setText(item.getNickName());
		signView.setText(item.getSign());
		imageLoader.displayImage(item.getAvatarUrl(), avatarView, avatarOptions);

		// 0 means not followed, 1 followed and 2 mutual, as on the ranking rows.
		if (item.getPersonId() == userId) {
			attentionView.setVisibility(View.INVISIBLE);
		} else {
			attentionView.setVisibility(View.VISIBLE);
			if (item.getState() == 0) {
				attentionView.setBackgroundResource(R.drawable.not_attention);
				attentionView.setText(R.string.not_attention);
			} else if (item.getState() == 2) {
				attentionView.setBackgroundResource(R.drawable.attention);
				attentionView.setText(R.string.attention_each);
			} else {
				attentionView.setBackgroundResource(R.drawable.attention);
				attentionView.setText(R.string.has_attention);
			}
		}
		attentionView.setOnClickListener(new AttentionFollowClickListener(this, position, item));
		return convertView;
	}

	/**
	 * Without a login the login screen opens; otherwise the follow state of the row's user is
	 * toggled on the server.
	 */
	final void follow(int position, AttentionItem item) {
		SharedPreferences prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		int currentUserId = prefs.getInt("UserID", 0);
		if (currentUserId == 0) {
			((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 107);
			return;
		}
		selectedPosition = position;
		new AttentionFollowTask(this).execute(String.valueOf(currentUserId),
				String.valueOf(item.getPersonId()), prefs.getString("UserPw", ""));
	}
}
