/*
 * Opens GestureImagePagerActivity at the second picture of a topic row, passing the row's URLs
 * after convertBusinessNames turns each "t_business" back into "business".
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.activity.GestureImagePagerActivity;

class TopicImage1ClickListener implements View.OnClickListener {
	private final String[] imageUrls;
	final TopicListAdapter adapter;

	TopicImage1ClickListener(TopicListAdapter adapter1, String[] aStrings) {
		adapter = adapter1;
		imageUrls = aStrings;
	}

	public void onClick(View view) {
		Intent intent1 = new Intent();
		intent1.setClass(adapter.context, GestureImagePagerActivity.class);
		Bundle bundle = new Bundle();
		// Index 1 is fixed because TopicListAdapter sets this listener on the second image view.
		bundle.putInt("image_index", 1);
		bundle.putStringArray("images", adapter.convertBusinessNames(imageUrls));
		intent1.putExtras(bundle);
		adapter.context.startActivity(intent1);
	}
}
