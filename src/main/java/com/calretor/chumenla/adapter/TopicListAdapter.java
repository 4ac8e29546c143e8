/*
 * Binds TopicListInfo topics into recycled rows showing author, time, summary, avatar, counters,
 * client label, up to three images and up to three replies. getView fills a TopicViewHolder and
 * attaches listener objects that read this adapter's package-private context, items,
 * clickedPosition, userId and userPassword. Avatar and like taps write clickedPosition; LikeTask
 * reads it and later calls notifyDataSetChanged to redraw the like state. User credentials are
 * read from the "userinfo" preferences once, in the constructor.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions avatarOptions;
	private DisplayImageOptions imageOptions;
	Context context;
	List items;
	private TopicViewHolder viewHolder;
	private SharedPreferences preferences;
	/**
	 * Row index of the last avatar or like tap; LikeTask reads it when it is built to choose the
	 * row it updates.
	 */
	int clickedPosition = 0;
	/**
	 * 0 means no stored login, which sends like taps to LoginActivity.
	 */
	int userId = 0;
	String userPassword;

	/**
	 * items is kept by reference, so removeItem and addItems change the caller's list. The
	 * credentials are read only here, so a login saved later is seen only by a new adapter.
	 */
	public TopicListAdapter(Context context, List _items) {
		this.context = context;
		this.items = _items;
		inflater = LayoutInflater.from(context);
		avatarOptions = ImageHelper.buildUserHeadOptions();
		imageOptions = ImageHelper.buildDisplayOptions();
		preferences = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		userId = this.preferences.getInt("UserID", 0);
		userPassword = this.preferences.getString("UserPw", "");
	}

	/**
	 * Returns a new array with every "t_business" replaced by "business", e.g.
	 * ".../t_business/a.jpg" becomes ".../business/a.jpg"; null gives null and the input array is
	 * left as it was.
	 */
	String[] convertBusinessNames(String[] images) {
		if (images != null) {
			String newImages[] = new String[images.length];
			for (int i = 0; i < newImages.length; i++) {
				newImages[i] = images[i].replace("t_business", "business");
			}
			return newImages;
		}
		return null;
	}

	/**
	 * Neither method notifies the list view, so callers must call notifyDataSetChanged afterwards;
	 * removeItem shifts later rows down by one index.
	 */
	public void removeItem(int position) {
		if (items != null) {
			items.remove(position);
		}
	}

	public void addItems(List _items) {
		if (_items != null) {
			items.addAll(_items);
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

		// Inflation and lookups happen only for new rows; the name color, text size and summary
		// visibility are set once here because recycled rows keep them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_jztopic_list_item,
					null);
			viewHolder = new TopicViewHolder(this);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.user_info_head_avatar);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.user_info_name);
			viewHolder.nameView.setTextColor(0xFF64749B);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_send_time);
			viewHolder.summaryView = (TextView) convertView
					.findViewById(R.id.tv_Summary);
			viewHolder.summaryView.setTextSize(14);
			viewHolder.summaryView.setVisibility(View.VISIBLE);
			viewHolder.imageLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_show_image);
			viewHolder.replyLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_reply);
			viewHolder.watchCountView = (TextView) convertView
					.findViewById(R.id.tv_watchcount);
			viewHolder.likeCountView = (TextView) convertView
					.findViewById(R.id.tv_likecount);
			viewHolder.replyCountView = (TextView) convertView
					.findViewById(R.id.tv_replycount);
			viewHolder.clientNameView = (TextView) convertView
					.findViewById(R.id.tv_clientname);
			viewHolder.cityView = (TextView) convertView
					.findViewById(R.id.tv_city);
			viewHolder.image1View = (ImageView) convertView
					.findViewById(R.id.iv_jztopic_1);
			viewHolder.image2View = (ImageView) convertView
					.findViewById(R.id.iv_jztopic_2);
			viewHolder.image3View = (ImageView) convertView
					.findViewById(R.id.iv_jztopic_3);
			viewHolder.nickname1View = (TextView) convertView
					.findViewById(R.id.tv_nickname1);
			viewHolder.content1View = (TextView) convertView
					.findViewById(R.id.tv_content1);
			viewHolder.nickname2View = (TextView) convertView
					.findViewById(R.id.tv_nickname2);
			viewHolder.content2View = (TextView) convertView
					.findViewById(R.id.tv_content2);
			viewHolder.nickname3View = (TextView) convertView
					.findViewById(R.id.tv_nickname3);
			viewHolder.content3View = (TextView) convertView
					.findViewById(R.id.tv_content3);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (TopicViewHolder) convertView.getTag();
		}

		// Getters map as they stand: getTagThree to the name, getTitle through
		// DateUtils.formatRelativeTime to the time, getAuthorName to the summary, and getTagFour
		// as the avatar URL.
		viewHolder.nameView.setText(((TopicListInfo) items.get(position))
				.getTagThree());
		viewHolder.timeView.setText(DateUtils
				.formatRelativeTime(((TopicListInfo) items.get(position))
						.getTitle()));
		viewHolder.summaryView.setText(((TopicListInfo) items.get(position))
				.getAuthorName());
		imageLoader.displayImage(((TopicListInfo) items.get(position)).getTagFour(),
				viewHolder.avatarView, avatarOptions);
		// The three counters show getReplyCount, getViewCount and getLastReplyTime in that order,
		// each joined with "" to make a string.
		viewHolder.watchCountView.setText(((TopicListInfo) items.get(position))
				.getReplyCount() + "");
		viewHolder.likeCountView.setText(((TopicListInfo) items.get(position))
				.getViewCount() + "");

		viewHolder.replyCountView
				.setText(((TopicListInfo) items.get(position))
						.getLastReplyTime() + "");

		Drawable drawable;
		// A floor count of 0 shows like_normal and anything else like_pressed; LikeTask sets it to
		// 1 or 0 after a like or an unlike.
		if (((TopicListInfo) items.get(position)).getFloorCount() == 0) {
			drawable = context.getResources().getDrawable(R.drawable.like_normal);

		} else {
			drawable = context.getResources()
					.getDrawable(R.drawable.like_pressed);

		}
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		viewHolder.likeCountView
				.setCompoundDrawables(drawable, null, null, null);

		// set city
		if (!"".equals(((TopicListInfo) items.get(position)).getTagOne())) {
			viewHolder.cityView.setText(((TopicListInfo) items.get(position))
					.getTagOne());
			viewHolder.cityView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cityView.setVisibility(View.GONE);
		}

		// set client

		Drawable drawableClient;
		// Category "1" picks the iPhone label and icon, and any other value picks Android.
		if ((((TopicListInfo) items.get(position)).getCategory())
				.equals("1")) {
			viewHolder.clientNameView.setText("iPhone");
			drawableClient = context.getResources().getDrawable(R.drawable.ico_iphone);
		} else {
			viewHolder.clientNameView.setText("Android");
			drawableClient = context.getResources().getDrawable(R.drawable.ico_android);
		}

		// A non-empty moderator value replaces the label text but keeps the icon chosen above, so
		// category "1" with moderator "Pad" shows "Pad" beside the iPhone icon.
		if (!"".equals(((TopicListInfo) items.get(position)).getModerator())) {
			viewHolder.clientNameView
					.setText(((TopicListInfo) items.get(position))
							.getModerator());
		}

		drawableClient.setBounds(0, 0, drawableClient.getMinimumWidth(),
				drawableClient.getMinimumHeight());
		viewHolder.clientNameView.setCompoundDrawables(drawableClient, null,
				null, null);

		viewHolder.clientNameView.setVisibility(View.VISIBLE);

		// 显示图片

		String previewText = ((TopicListInfo) items.get(position))
				.getPreviewText();
		String[] imageUrls = previewText.split(",");

		// All three images are cleared and hidden first so a recycled row never shows another
		// topic's pictures; INVISIBLE keeps their slots so the shown images stay in place.
		viewHolder.image1View.setImageDrawable(null);
		viewHolder.image2View.setImageDrawable(null);
		viewHolder.image3View.setImageDrawable(null);
		viewHolder.image1View.setVisibility(View.INVISIBLE);
		viewHolder.image2View.setVisibility(View.INVISIBLE);
		viewHolder.image3View.setVisibility(View.INVISIBLE);

		// A blank preview hides the whole strip, and this test is needed because "".split(",")
		// still returns one empty entry. Otherwise slots fill in order, so "a,b" shows two images
		// and leaves the third blank, and a fourth URL is never shown.
		if ("".equals(previewText.trim())) {
			viewHolder.imageLayout.setVisibility(View.GONE);
		} else {
			viewHolder.imageLayout.setVisibility(View.VISIBLE);
			if (imageUrls.length >= 1) {
				imageLoader.displayImage(imageUrls[0], viewHolder.image1View, imageOptions);
				viewHolder.image1View.setVisibility(View.VISIBLE);
			}

			if (imageUrls.length >= 2) {
				imageLoader.displayImage(imageUrls[1], viewHolder.image2View, imageOptions);
				viewHolder.image2View.setVisibility(View.VISIBLE);
			}

			if (imageUrls.length >= 3) {
				imageLoader.displayImage(imageUrls[2], viewHolder.image3View, imageOptions);
				viewHolder.image3View.setVisibility(View.VISIBLE);
			}

		}

		String privateTitle = ((TopicListInfo) items.get(position))
				.getPrivateTitle();
		String privateNote = ((TopicListInfo) items.get(position))
				.getPrivateNote();

		// Reply lines are hidden first for the same reuse reason as the images.
		viewHolder.nickname1View.setVisibility(View.GONE);
		viewHolder.content1View.setVisibility(View.GONE);
		viewHolder.nickname2View.setVisibility(View.GONE);
		viewHolder.content2View.setVisibility(View.GONE);
		viewHolder.nickname3View.setVisibility(View.GONE);
		viewHolder.content3View.setVisibility(View.GONE);

		// Replies show only when both strings are non-blank; both are split on commas and paired
		// by index, up to three. A nickname gets a colon and shows even without a matching note,
		// so "A,B" with "x" gives "A:" "x" and then "B:" alone.
		if (privateTitle == null || privateTitle.trim().equals("")
				|| privateNote == null || privateNote.trim().equals("")) {
			viewHolder.replyLayout.setVisibility(View.GONE);
		} else {
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			String[] arrPrivateTitle = privateTitle.split(",");
			String[] arrPrivateNote = privateNote.split(",");
			if (arrPrivateTitle.length >= 1) {
				viewHolder.nickname1View.setText(arrPrivateTitle[0] + ":");
				viewHolder.nickname1View.setVisibility(View.VISIBLE);
				if (arrPrivateNote.length >= 1) {
					viewHolder.content1View.setText(arrPrivateNote[0]);
					viewHolder.content1View.setVisibility(View.VISIBLE);
				}
			}
			if (arrPrivateTitle.length >= 2) {
				viewHolder.nickname2View.setText(arrPrivateTitle[1] + ":");
				viewHolder.nickname2View.setVisibility(View.VISIBLE);
				if (arrPrivateNote.length >= 2) {
					viewHolder.content2View.setText(arrPrivateNote[1]);
					viewHolder.content2View.setVisibility(View.VISIBLE);
				}
			}
			if (arrPrivateTitle.length >= 3) {
				viewHolder.nickname3View.setText(arrPrivateTitle[2] + ":");
				viewHolder.nickname3View.setVisibility(View.VISIBLE);
				if (arrPrivateNote.length >= 3) {
					viewHolder.content3View.setText(arrPrivateNote[2]);
					viewHolder.content3View.setVisibility(View.VISIBLE);
				}
			}
		}
		// New listeners are made on every bind so each one holds this row's position and URL
		// array, not those of the recycled view's earlier row; the image listeners get the raw
		// split URLs and convert them before opening the pager.
		viewHolder.avatarView
				.setOnClickListener(new TopicAvatarClickListener(this, position));
		viewHolder.image1View.setOnClickListener(new TopicImage0ClickListener(
				this, imageUrls));
		viewHolder.image2View.setOnClickListener(new TopicImage1ClickListener(
				this, imageUrls));
		viewHolder.image3View.setOnClickListener(new TopicImage2ClickListener(
				this, imageUrls));
		viewHolder.likeCountView
				.setOnClickListener(new TopicLikeClickListener(this, position));
		return convertView;
	}
}
