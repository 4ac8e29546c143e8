/*
 * Feeds a list of Bitmaps to the topic picture grid, one freshly inflated cell per position, each
 * with a delete marker. When editable is false the last cell hides its marker. The receiver passes
 * picLimitReached as editable, so below eight pictures the trailing add tile shows no marker.
 */
package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calretor.chumenla.R;

import java.util.List;

class AddJZTopicImageAdapter extends BaseAdapter {
	List images;
	private boolean editable;
	final AddJZTopicActivity activity;
	public AddJZTopicImageAdapter(AddJZTopicActivity context, List images,
			boolean editable) {
		this.activity = context;
		this.images = images;
		this.editable = editable;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the stored bitmap.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = activity.getLayoutInflater().inflate(R.layout.topicaddimg,
				null);

		ImageView img = (ImageView) rowView.findViewById(R.id.r_showimg);
		ImageView deleteImage = (ImageView) rowView
				.findViewById(R.id.iv_modify);
		if (!editable && position == images.size() - 1) {
			deleteImage.setVisibility(View.GONE);
		} else {
			deleteImage.setVisibility(View.VISIBLE);
		}

		// The list is raw, so each element must be a Bitmap or this cast throws.
		img.setImageBitmap((Bitmap) images.get(position));

		return rowView;
	}
}
