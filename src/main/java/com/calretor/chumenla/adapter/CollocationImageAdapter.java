/*
 * Shows a list of images built from comma-separated URL, width and height strings, sizing each row
 * to screen width with the image's aspect ratio. getView inflates or reuses a row through
 * CollocationViewHolder, sets its height from the matching width and height entries, loads the URL
 * with the shared ImageLoader, and attaches a CollocationImageClickListener that reads imageUrls
 * and context from this adapter.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CollocationImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	String[] imageUrls;
	private CollocationViewHolder viewHolder;
	Context context;
	private String[] imageWidths;
	private String[] imageHeights;

	/**
	 * Each string is split on commas into parallel arrays, and a blank string gives null, so blank
	 * URLs make getCount return 0. String.split drops trailing empty entries but keeps inner ones,
	 * so "a,,b" gives three items.
	 */
	public CollocationImageAdapter(Context context, String _urls, String widths,
			String heights) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		if (_urls.trim().equals("")) {
			imageUrls = null;
		} else {
			imageUrls = _urls.split(",");
		}

		if (widths.trim().equals("")) {
			imageWidths = null;
		} else {
			imageWidths = widths.split(",");
		}

		if (heights.trim().equals("")) {
			imageHeights = null;
		} else {
			imageHeights = heights.split(",");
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

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_jztopicpic_item, null);
			viewHolder = new CollocationViewHolder(this);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_detail_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollocationViewHolder) convertView.getTag();
		}

		// Sizing runs only when both size arrays have an entry at this position; otherwise the row
		// keeps the layout params it already had, and it also keeps them when an entry is not a
		// number.
		if (imageHeights != null && imageWidths != null && imageHeights.length > position && imageWidths.length > position) {

			// context must be an Activity for both casts; this three-fifths height stays in use
			// when the width entry is 0.
			int defalutHeight = CommonUtils
					.getThreeFifthsHeight((Activity) context);
			int screenWidth = CommonUtils.getScreenWidth((Activity) context);
			try {
				int imageWidth = Integer.parseInt(imageWidths[position]);
				int imageHeight = Integer.parseInt(imageHeights[position]);

				// scale the height to the padded screen width, keeping the aspect ratio
				if (imageWidth != 0) {
					float size = context.getResources().getDimension(
							R.dimen.show_collocation_image_padding);
					// The padding is cut to an int before doubling, and the product is formed
					// before dividing: screen 1080, padding 20.5 and an 800x600 image give (1080 -
					// 40) * 600 / 800 = 780.
					defalutHeight = (screenWidth - (int) size * 2)
							* imageHeight / imageWidth;
				}
				LayoutParams lp = (LayoutParams) viewHolder.imageView
						.getLayoutParams();
				lp.width = screenWidth;
				lp.height = defalutHeight;
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		imageLoader.displayImage(imageUrls[position], viewHolder.imageView,
				imageOptions);

		viewHolder.imageView
				.setOnClickListener(new CollocationImageClickListener(this,position));

		return convertView;
	}
}
