/*
 * Starts GestureImagePagerActivity with all of the adapter's original URLs under "images" and the
 * cell's position under "image_index", so the pager opens on the tapped cell's full URL rather
 * than its rewritten grid URL.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.activity.GestureImagePagerActivity;

class DetailGridClickListener implements View.OnClickListener {
	final DetailGridAdapter adapter;
	private final int position;

	DetailGridClickListener(DetailGridAdapter adapter1, int i) {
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
