/*
 * Pages through a set of zoomable images. The intent carries the URL array under "images" and the
 * start index under "image_index". A HackyViewPager shows the pages through a GesturePagerAdapter,
 * and a CirclePageIndicator tracks them. The current page is saved under STATE_POSITION and
 * restored on recreation, which takes precedence over the intent's index.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.GesturePagerAdapter;
import com.calretor.chumenla.view.viewpagerindicator.CirclePageIndicator;
import com.calretor.chumenla.view.viewpagerindicator.HackyViewPager;
import com.calretor.chumenla.view.viewpagerindicator.PageIndicator;

public class GestureImagePagerActivity extends BaseActivity {

	private static final String STATE_POSITION = "STATE_POSITION";

	private HackyViewPager pager;
	public static GestureImagePagerActivity instance;
	private LinearLayout indicatorLayout;
	private PageIndicator indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_image_pager);
		instance=this;
		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle.getStringArray("images");
		// Index 0 is used when the caller gives no start index.
		int pagerPosition = bundle.getInt("image_index", 0);
		// After a rotation or process restore, the saved page wins over the intent's start index.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		pager = (HackyViewPager) findViewById(R.id.pager);
		pager.setAdapter(new GesturePagerAdapter(imageUrls, this));
		// The adapter is set first, so the position refers to pages that exist.
		pager.setCurrentItem(pagerPosition);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
		// Dots are pointless for zero or one image, so a null array or a length of 1 hides the
		// indicator row.
		if (imageUrls==null||imageUrls.length<=1) {
			indicatorLayout.setVisibility(View.GONE);
		}else{
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		
		// The indicator is bound after the adapter is set, so it can count the pages; the position
		// is then copied so the dots match the page shown.
		indicator.setViewPager(pager);
		indicator.setCurrentItem(pagerPosition);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the page currently showing, which onCreate reads back under the same key.
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}
}
