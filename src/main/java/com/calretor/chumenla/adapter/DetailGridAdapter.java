/*
 * Shows comma-separated image URLs as grid cells, loading each cell from a rewritten URL. Taps go
 * through DetailGridClickListener, which reads imageUrls and context from this adapter and sends
 * the unchanged URLs to GestureImagePagerActivity.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DetailGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	String[] imageUrls;
	private DetailGridViewHolder viewHolder;
	Context context;

	/**
	 * A blank string leaves imageUrls null and the grid empty; otherwise the string is split on
	 * commas, and trailing empty entries are dropped.
	 */
	public DetailGridAdapter(Context context, String _urls) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		if (_urls.trim().equals("")) {
			imageUrls = null;
		} else {
			imageUrls = _urls.split(",");
		}
		imageOptions = ImageHelper.buildDisplayOptions();
	}

	@Override
	public int getCount() {
		return (imageUrls == null) ? 0 : imageUrls.length;

	}

	@Override
	public Object getItem(int position) {
		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A cell is inflated only when no recycled view is offered; the holder tagged on it saves
		// the lookup on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_detail_grid_item,
					null);
			viewHolder = new DetailGridViewHolder(this);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.activity_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DetailGridViewHolder) convertView.getTag();
		}

		// Every "business" in the URL becomes "t_business", so ".../business/a.jpg" loads as
		// ".../t_business/a.jpg", while the pager still gets the original entry.
		String imageUrl = imageUrls[position].replace("business",
				"t_business");
		imageLoader.displayImage(imageUrl, viewHolder.imageView,
				imageOptions);

		viewHolder.imageView
				.setOnClickListener(new DetailGridClickListener(this,position));

		return convertView;
	}
}
