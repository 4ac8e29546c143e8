/*
 * Opens GestureImagePagerActivity for a tapped image, passing the adapter's whole URL array under
 * "images" and the row position fixed at bind time under "image_index", so the pager starts at the
 * tapped picture.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.activity.GestureImagePagerActivity;

class CollocationImageClickListener implements View.OnClickListener {
	private final int position;
	final CollocationImageAdapter adapter;
	CollocationImageClickListener(CollocationImageAdapter adapter1, int i) {
		adapter = adapter1;
		position = i;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, GestureImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("image_index", position);
		bundle.putStringArray("images", adapter.imageUrls);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
